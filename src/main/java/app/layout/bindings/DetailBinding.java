package app.layout.bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * Holds the detail layout views used afterwards.
 */
public final class DetailBinding {

    public final FrameLayout containerLayout;
    public final TextView footerView;
    public final Group detailGroup;
    public final TextView extraView;
    public final TextView labelView;
    public final ConstraintLayout rootLayout;
    public final TextView valueView;

    /**
     * The icons and the previous, current and next labels are accepted but not kept. Argument
     * order matters because many parameters are TextViews.
     */
    public DetailBinding(Group group, ConstraintLayout rootLayout, CategoryView previousIcon, CategoryView currentIcon, CategoryView nextIcon, TextView labelView, TextView valueView, TextView footerView, TextView extraView, TextView previousLabel, TextView currentLabel, TextView nextLabel, FrameLayout containerLayout) {
        this.detailGroup = group;
        this.rootLayout = rootLayout;

        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.containerLayout = containerLayout;
    }
}
