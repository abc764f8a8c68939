/*
 * Caches the four views of one date-range row and keeps its adapter for the click handler.
 */
package app.daterange2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Row holder for a date range entry.
 */
public final class DateRangeViewHolder extends RecyclerView.ViewHolder {
	
	public final DateRowAdapter adapter;
	public final ImageView selectionIcon;
	public final TextView subtitleView;
	public final RelativeLayout mainLayout;
	public final TextView titleView;
	
	public DateRangeViewHolder(DateRowAdapter dateRowAdapter, View view) {
		super(view);
		adapter = dateRowAdapter;
		titleView = view.findViewById(R.id.tv_title);
		subtitleView = view.findViewById(R.id.tv_subtitle);
		selectionIcon = view.findViewById(R.id.iv_selection);
		mainLayout = view.findViewById(R.id.rl_main);
		// Taps anywhere on the rl_main layout go to a ViewClickHandler with this holder and
		// selector 0. The row layout must contain rl_main, or this line throws.
		mainLayout.setOnClickListener(new ViewClickHandler(this, 0));
	}
}
