/*
 * Binds a ConstraintLayout root holding a LinearLayout of bullets and a group label. bind stores
 * the same root in both rootLayout and rootView, and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class ConstraintTextBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout bullets;
    public final TextView groupLabel;
    public final ConstraintLayout rootView;

    /**
     * The fourth argument fills rootView, and bind passes the root again here.
     */
    public ConstraintTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout linearLayout, @NonNull TextView textView,
            @NonNull ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.bullets = linearLayout;
        this.groupLabel = textView;
        this.rootView = footerLayout;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Both lookups must succeed. The first missing one, bullets before groupLabel, ends
            // the block and is named in the thrown NullPointerException.
            id = R.id.bullets;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.groupLabel;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // Both casts are of the same object, so a root of any other type fails with
            // ClassCastException on the first cast.
            return new ConstraintTextBinding((ConstraintLayout) rootView, linearLayout, textView, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
