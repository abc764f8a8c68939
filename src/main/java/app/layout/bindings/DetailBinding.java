/*
 * Looks up the views of chartcardview_default_layout and keeps seven of them: the root
 * ConstraintLayout, a Group, four TextViews and a FrameLayout. bind casts the given root and
 * searches its children by ID. It fails with NullPointerException only when one of the six checked
 * children is absent. inflate creates the layout detached, adds it to parent on request, then
 * binds the layout's own root.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * Holds the detail layout views used afterwards (layout chartcardview_default_layout).
 */
public final class DetailBinding {

    public final FrameLayout containerLayout;

    public final TextView footerView;

    public final Group bottomViewGroup;

    public final TextView extraView;

    public final TextView labelView;

    public final ConstraintLayout rootLayout;

    public final TextView valueView;

    /**
     * Receives thirteen views matching bind's lookups but stores only seven. The three
     * CategoryViews and the previous, current and next labels are accepted and then dropped.
     */
    public DetailBinding(Group group, ConstraintLayout rootLayout, CategoryView previousIcon, CategoryView currentIcon, CategoryView nextIcon, TextView labelView, TextView valueView, TextView footerView, TextView extraView, TextView previousLabel, TextView currentLabel, TextView nextLabel, FrameLayout containerLayout) {
        this.bottomViewGroup = group;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.containerLayout = containerLayout;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, so bind searches that
        // root rather than parent. addView then performs the attachment explicitly.
        View root = inflater.inflate(R.layout.chartcardview_default_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailBinding bind(View rootView) {
        // The cast requires the layout's root element to be a ConstraintLayout; otherwise
        // ClassCastException is thrown before any lookup runs.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        Group group = ViewBindings.findChildViewById(rootView, R.id.bottomViewGroup);
        CategoryView previousIcon = ViewBindings.findChildViewById(rootView, R.id.previousIcon);
        CategoryView currentIcon = ViewBindings.findChildViewById(rootView, R.id.currentIcon);
        CategoryView nextIcon = ViewBindings.findChildViewById(rootView, R.id.nextIcon);
        TextView labelView = ViewBindings.findChildViewById(rootView, R.id.labelView);
        TextView valueView = ViewBindings.findChildViewById(rootView, R.id.valueView);
        TextView footerView = ViewBindings.findChildViewById(rootView, R.id.footerView);
        TextView extraView = ViewBindings.findChildViewById(rootView, R.id.extraView);
        TextView previousLabel = ViewBindings.findChildViewById(rootView, R.id.previousLabel);
        TextView currentLabel = ViewBindings.findChildViewById(rootView, R.id.currentLabel);
        TextView nextLabel = ViewBindings.findChildViewById(rootView, R.id.nextLabel);
        FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.containerLayout);
        // The three icons and the previous, current and next labels are not checked, so they may
        // be missing without failing the bind.
        if (group == null || labelView == null || valueView == null || footerView == null || extraView == null || containerLayout == null) {
            throw new NullPointerException("Missing required view in chartcardview_default_layout");
        }
        return new DetailBinding(group, rootLayout, previousIcon, currentIcon, nextIcon, labelView, valueView, footerView, extraView, previousLabel, currentLabel, nextLabel, containerLayout);
    }
}
