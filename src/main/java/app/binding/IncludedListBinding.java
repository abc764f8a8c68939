/*
 * Holds a nested MessageTitleBinding header and a RecyclerView under a LinearLayout root. The root
 * is kept private and returned by getRoot.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class IncludedListBinding {
    private final LinearLayout rootView;

    public final MessageTitleBinding header;
    public final RecyclerView list;

    public IncludedListBinding(LinearLayout root, MessageTitleBinding included, RecyclerView list) {
        this.rootView = root;
        this.header = included;
        this.list = list;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
