/*
 * Holds a RecyclerView and an empty-state view taken from the control_bar layout. inflate creates
 * the layout detached from parent and adds it only when attachToParent is true.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

public final class ListBinding {

    public final RecyclerView recyclerView;
    public final View emptyView;

    public ListBinding(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /** Inflates the bar's list (R.layout.control_bar) into parent. */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.control_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups are unchecked, so a missing view leaves a null field instead of throwing.
        return new ListBinding((RecyclerView) root.findViewById(R.id.recyclerView), root.findViewById(R.id.emptyView));
    }
}
