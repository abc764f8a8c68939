/*
 * Holds the views of one color row, found by id once when the holder is built. Clicks on the row
 * root go to a ViewClickHandler created with this holder.
 */
package app.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daterange2.ViewClickHandler;

import com.pelnenex.androlinxo.featurebase.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {

    public final ColorAdapter adapter;
    public final ImageView colorIcon;
    public final TextView nameText;
    public final ImageView selectionIcon;
    public final RelativeLayout root;

    public ColorViewHolder(
            final ColorAdapter adapter,
            final View view) {
        super(view);
        this.adapter = adapter;
        this.colorIcon = view.findViewById(R.id.iv_color);
        this.nameText = view.findViewById(R.id.tv_name);
        this.selectionIcon = view.findViewById(R.id.iv_selection);
        this.root = view.findViewById(R.id.rl_main);
        // Clicks anywhere on the row land on this root, which onBindViewHolder tags with the bound
        // color.
        this.root.setOnClickListener(new ViewClickHandler(this, 6));
    }
}
