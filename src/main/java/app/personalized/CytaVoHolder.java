/*
 * RecyclerView holder that finds a name TextView, a color ImageView and a RelativeLayout row in
 * the inflated view, and keeps a reference to its adapter.
 */
package app.personalized;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daterange2.ViewClickHandler;

import com.pelnenex.androlinxo.featurebase.R;

public final class CytaVoHolder extends RecyclerView.ViewHolder {

    public final ImageView colorView;
    public final TextView nameView;
    public final PersonalizedAdapter adapter;
    public final RelativeLayout rowLayout;

    public CytaVoHolder(PersonalizedAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = view.findViewById(R.id.tv_name);
        this.colorView = view.findViewById(R.id.iv_color);
        this.rowLayout = view.findViewById(R.id.rl_main);
        // The row must be present in the view; otherwise this call throws NullPointerException. A
        // ViewClickHandler of kind 1 receives the holder itself.
        this.rowLayout.setOnClickListener(new ViewClickHandler(this, 1));
    }
}
