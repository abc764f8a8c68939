/*
 * Routes touch events to one of three targets, chosen by the id given at construction: a pie
 * chart, a secret-question screen or a month bar graph. For the pie, it turns touches into angles
 * around the chart centre. A press inside the ring starts a gesture, movement past 1.5 degrees
 * turns it into a drag that rotates the chart, and release either commits the rotation or selects
 * the tapped slice. The pie fields pressed, dragging, extraAngle and startOffset carry state
 * between down, move and up events.
 */
package touch;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.budget.piechart.CategoryPieGraphView;
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity;
import com.pelnenex.androlinxo.featurebase.ui.savingscapacity.chart.MonthBarGraphView;

/**
 * Touch listener that dispatches to one of several views, chosen by id.
 */
public final class TouchListener implements View.OnTouchListener {

    public final int id;
    /**
     * Its runtime type must match the id, or the cast in onTouch throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public TouchListener(KeyEvent.Callback target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Id 0 is the pie chart and id 1 is the activity. Any other value, including negatives, is
        // treated as the bar graph.
        switch (id) {
            case 0:
                // CategoryPieGraphView: pie chart rotation and slice selection
                CategoryPieGraphView pie = (CategoryPieGraphView) target;
                if (view != pie) return false;
                float centerX = Math.round(pie.getWidth() / 2.0f);
                float centerY = Math.round(pie.getHeight() / 2.0f);
                // Measures from the centre with y flipped so that up is positive, which makes
                // atan2 give counterclockwise degrees in the range -180 to 180. For example, a
                // touch straight above the centre gives cx 0, cy positive and an angle of 90.
                float cx = event.getX() - centerX;
                float cy = -event.getY() + centerY;
                float angle = (float) (
                        ((float) Math.atan2(cy, cx) * 180.0f) / Math.PI);
                float dist = (float) Math.sqrt(Math.pow(cx, 2.0d) + Math.pow(cy, 2.0d));
                // A hit must fall on the ring between the inner radius (outer radius times the
                // ratio) and the outer radius. Touches in the hole or outside the chart do not
                // count.
                boolean insideRing = dist <= pie.getOuterRadius()
                        && dist >= pie.getOuterRadius() * pie.innerRadiusRatio;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!insideRing) return false;
                        pie.paint = new Paint();
                        pie.pressed = true;
                        pie.dragging = false;
                        // Stores the press angle so that later moves can measure rotation against
                        // it.
                        pie.extraAngle = angle;
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!pie.pressed) return false;
                        // A drag folds the offset into the normalised start angle and zeroes it,
                        // so the selection below uses the committed angle. A tap instead selects
                        // the slice under the press angle.
                        if (pie.dragging) {
                            pie.firstSliceStartAngle =
                                    CategoryPieGraphView.normalizeAngle(
                                            pie.firstSliceStartAngle + pie.startOffset);
                            pie.startOffset = 0.0f;
                            pie.invalidateView();
                            pie.selectSlice(pie.sliceIndexAt(
                                    pie.firstSliceStartAngle + pie.startOffset
                                            - pie.baseChartAngleOffset), true);
                        } else {
                            pie.selectSlice(pie.sliceIndexAt(
                                    pie.firstSliceStartAngle + pie.startOffset + pie.extraAngle), true);
                        }
                        // Clears the gesture state so that a later move without a new press is
                        // ignored.
                        pie.pressed = false;
                        pie.dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!pie.pressed) return false;
                        // The offset is the press angle minus the current angle. Pressing at 90
                        // and moving to 80 gives 10, which is over 1.5, so it counts as a drag.
                        pie.startOffset = pie.extraAngle - angle;
                        // dragging if moved more than 1.5 degrees from the initial angle
                        pie.dragging = Math.abs(pie.startOffset) > 1.5f;
                        pie.invalidateView();
                        // Selection follows the drag live, but passes false here, while the two
                        // calls on release pass true.
                        pie.selectSlice(pie.sliceIndexAt(
                                pie.firstSliceStartAngle + pie.startOffset
                                        - pie.baseChartAngleOffset), false);
                        return true;
                    default:
                        return false;
                }
            case 1:
                // SettingsSecretQuestionActivity: react on ACTION_UP
                SettingsSecretQuestionActivity activity =
                        (SettingsSecretQuestionActivity) target;
                // Only finger-up opens the popup, and every other action is left unconsumed.
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                activity.showQuestionPopup();
                return true;
            default:
                // MonthBarGraphView: hand the event over to the view
                MonthBarGraphView bar = (MonthBarGraphView) target;
                // Events from any view other than the bar graph itself are not consumed.
                if (view != bar) return false;
                MonthBarGraphView.handleTouch(bar, event);
                return true;
        }
    }
}
