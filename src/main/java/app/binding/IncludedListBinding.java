package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List with an included message title binding. The LinearLayout root is not kept.
 */
public final class IncludedListBinding {
    public final MessageTitleBinding included;
    public final RecyclerView list;

    public IncludedListBinding(LinearLayout root, MessageTitleBinding included, RecyclerView list) {
        this.included = included;
        this.list = list;
    }
}
