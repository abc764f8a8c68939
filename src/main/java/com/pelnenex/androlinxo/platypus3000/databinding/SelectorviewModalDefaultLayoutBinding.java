/*
 * Looks up the sheet's three child views by id once, in bind, and keeps them in final public
 * fields beside the root, so callers reach them without further lookups. The constructor checks
 * nothing, so only a binding made through bind is sure to hold non-null views.
 */
package com.pelnenex.androlinxo.platypus3000.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Binding of selectorview_modal_default_layout: the selector's bottom sheet, a number picker over
 * the items with its cancel and validate buttons.
 */
public final class SelectorviewModalDefaultLayoutBinding {

    public final View root;
    public final Button cancelBtn;
    public final Button validateBtn;
    public final NumberPicker selectorViewPicker;

    public SelectorviewModalDefaultLayoutBinding(View root, Button cancelBtn, Button validateBtn, NumberPicker selectorViewPicker) {
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.validateBtn = validateBtn;
        this.selectorViewPicker = selectorViewPicker;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Each lookup searches the tree under rootView. If any one id is missing, bind throws
     * NullPointerException naming the layout and returns no binding. rootView itself is stored as
     * given, without a check.
     */
    public static SelectorviewModalDefaultLayoutBinding bind(View rootView) {
        Button cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
        Button validateBtn = ViewBindings.findChildViewById(rootView, R.id.validateBtn);
        NumberPicker selectorViewPicker = ViewBindings.findChildViewById(rootView, R.id.selectorViewPicker);
        if (cancelBtn == null || validateBtn == null || selectorViewPicker == null) {
            throw new NullPointerException("Missing required view in selectorview_modal_default_layout");
        }
        return new SelectorviewModalDefaultLayoutBinding(rootView, cancelBtn, validateBtn, selectorViewPicker);
    }
}
