/*
 * RecyclerView row holder whose public TextView field stays null until a caller assigns it.
 */
package app.valmebex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{

    public TextView textView;


    public ItemViewHolder(View itemView)
    {
        super(itemView);
    }
}
