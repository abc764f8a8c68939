/*
 * Holds one view row's color icon, name text, clickable main layout and switch. Each is found once
 * by ID when the holder is built, so every later bind reuses them. PanelViewsAdapter uses this
 * holder for both tag 0 and tag 1 rows, since they share a layout.
 */
package alvolix;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

public final class ViewRowHolder extends RecyclerView.ViewHolder {
    public final ImageView colorIcon;
    public final TextView nameText;
    public final RelativeLayout mainLayout;
    public final SwitchCompat viewSwitch;

    public ViewRowHolder(final View itemView) {
        super(itemView);
        this.colorIcon = (ImageView)itemView.findViewById(R.id.iv_color);
        this.nameText = (TextView)itemView.findViewById(R.id.tv_view_name);
        this.mainLayout = (RelativeLayout)itemView.findViewById(R.id.rl_main);
        this.viewSwitch = (SwitchCompat)itemView.findViewById(R.id.sc_view);
    }
}
