/*
 * Binds a ConstraintLayout row made of an IconView and a label. bind looks both up by id and
 * throws a NullPointerException naming the missing id if either one is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class IconRowBinding {
    public final ConstraintLayout root;
    public final IconView icon;
    public final TextView label;

    public IconRowBinding(ConstraintLayout root, IconView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress. If icon is missing, the label is never
        // searched and the message reports the icon id.
        int id;
        missingId: {
            id = R.id.icon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The root cast needs a ConstraintLayout. Any other root type throws
            // ClassCastException even after both lookups succeed.
            return new IconRowBinding((ConstraintLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
