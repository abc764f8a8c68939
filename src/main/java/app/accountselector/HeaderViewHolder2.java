/*
 * Header row holder whose title field is not set by its constructor, so it stays null until
 * assigned.
 */
package app.accountselector;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    public TextView title;

    public HeaderViewHolder2(View itemView) {
        super(itemView);
    }
}
