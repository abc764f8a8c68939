/*
 * Wraps the inflated selector layout and its one required text view. The static bind method looks
 * that view up by id under the given root and builds the binding, so callers reach selectedText
 * without doing their own lookups.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Binding of selectorview_default_layout: the selector field, which shows the selected item.
 */
public final class SelectorviewDefaultLayoutBinding {

    public final View root;
    public final TextView selectedText;

    public SelectorviewDefaultLayoutBinding(View root, TextView selectedText) {
        this.root = root;
        this.selectedText = selectedText;
    }

    public View getRoot() {
        return root;
    }

    public static SelectorviewDefaultLayoutBinding bind(View rootView) {
        TextView selectedText = ViewBindings.findChildViewById(rootView, R.id.selectedText);
        // A layout without the selectedText child fails here, at bind time, rather than later when
        // the field is first used.
        if (selectedText == null) {
            throw new NullPointerException("Missing required view in selectorview_default_layout");
        }
        return new SelectorviewDefaultLayoutBinding(rootView, selectedText);
    }
}
