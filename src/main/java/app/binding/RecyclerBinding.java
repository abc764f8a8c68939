/*
 * Holds a RecyclerView from a FrameLayout-rooted layout, passed in by the caller and exposed as a
 * final field.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
