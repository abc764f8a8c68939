package app.binding;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An image button and a list under a ConstraintLayout root. Both stored views are required,
 * non-null and final.
 */
public final class ButtonListBinding {

    public final ImageButton button;
    public final RecyclerView recyclerView;

    public ButtonListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton button,
            @NonNull RecyclerView recyclerView) {
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
