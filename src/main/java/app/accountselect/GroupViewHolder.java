/*
 * Caches the header row's title TextView once per holder, so binding a connection name needs no
 * repeated view lookup.
 */
package app.accountselect;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView groupTitle;

    public GroupViewHolder(View itemView) {
        super(itemView);
        this.groupTitle = (TextView) itemView.findViewById(R.id.tv_group);
    }
}
