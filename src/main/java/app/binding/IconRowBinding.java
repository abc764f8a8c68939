package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.IconView;

/**
 * Unlike several sibling bindings, this one keeps its ConstraintLayout root as well as the icon
 * and label.
 */
public final class IconRowBinding {
    public final ConstraintLayout root;
    public final IconView icon;
    public final TextView label;

    public IconRowBinding(ConstraintLayout root, IconView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
