package app.layout.bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list and the view shown beside it.
 */
public final class ListBinding {

    public final RecyclerView recyclerView;
    public final View emptyView;

    public ListBinding(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
