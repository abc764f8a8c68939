/*
 * Holds one row's views, the color icon, name, description and root layout, looked up once from
 * the row and kept with the adapter that created it.
 */
package app.viewselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daterange2.ViewClickHandler;

import com.pelnenex.androlinxo.featurebase.R;

public final class ViewSelectHolder extends RecyclerView.ViewHolder {
    public final ViewSelectAdapter adapter;
    public final ImageView colorView;
    public final TextView nameView;
    public final TextView descriptionView;
    public final RelativeLayout rootLayout;

    public ViewSelectHolder(ViewSelectAdapter viewSelectAdapter, View view) {
        super(view);
        this.adapter = viewSelectAdapter;
        this.colorView = (ImageView) view.findViewById(R.id.iv_color);
        this.nameView = (TextView) view.findViewById(R.id.tv_view_name);
        this.descriptionView = (TextView) view.findViewById(R.id.tv_view_description);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
        // A click anywhere on the root layout goes to a ViewClickHandler built with this holder
        // and the code 7, so the handler can reach this holder's adapter and views.
        this.rootLayout.setOnClickListener(new ViewClickHandler(this, 7));
    }
}
