/*
 * Binds a ConstraintLayout holding a close button and a RecyclerView, and fails fast when either
 * is absent. The root is kept private and exposed through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class ButtonListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final ImageButton closeButton;
    public final RecyclerView recyclerView;

    public ButtonListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton button,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootLayout;
        this.closeButton = button;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run close button first, then the list. If both are missing, the error names
        // closeButton, since the block exits at the first failure.
        missingId: {
            id = R.id.closeButton;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout.
            return new ButtonListBinding((ConstraintLayout) rootView, button, recyclerView);
        }
        // getResourceName turns the numeric ID into its package, type and entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
