/*
 * Holds a header row's title view, which the adapter assigns after construction.
 */
package app.cytavo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * The constructor leaves this null; AccountsAdapter2.onCreateViewHolder sets it.
     */
    public TextView groupTitle;

    public HeaderViewHolder2(View headerView) {
        super(headerView);
    }
}
