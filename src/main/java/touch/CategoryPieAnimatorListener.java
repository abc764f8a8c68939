package touch;

import android.animation.Animator;
import android.graphics.Paint;

import com.pelnenex.androlinxo.featurebase.ui.budget.piechart.CategoryPieGraphView;

/**
 * Animator listener that, when an animation ends, gives the chart an
 * anti-aliased Paint, normalises its start angle and redraws it.
 */
public final class CategoryPieAnimatorListener implements Animator.AnimatorListener {

    public final CategoryPieGraphView view;

    public CategoryPieAnimatorListener(CategoryPieGraphView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Restores anti-aliasing, which the touch handler removes on press.
        view.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Brings the rotated start angle back into normalised range.
        view.firstSliceStartAngle = CategoryPieGraphView.normalizeAngle(view.firstSliceStartAngle);
        view.invalidateView();
    }

    /**
     * Cancel, repeat and start take no action.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
