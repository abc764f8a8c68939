/*
 * RecyclerView holder whose public TextView field stays null until a caller assigns it.
 */
package app.valmebex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder2 extends RecyclerView.ViewHolder
{

    public TextView textView;


    public HeaderViewHolder2(View itemView)
    {
        super(itemView);
    }
}
