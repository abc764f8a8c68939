/*
 * View holder of view type 1 for the forecast list's empty state. It looks up a message and two
 * buttons in the row's view, and it keeps the adapter so the buttons' listeners can reach it.
 */
package app.forecast5;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.offers.BaseOfferViewHolder;

import com.pelnenex.androlinxo.featurebase.R;

public class EmptyStateViewHolder extends BaseOfferViewHolder {

    public final TextView noResultView;
    public final Button findButton;
    public final Button addButton;

    public final ForecastListAdapter adapter;

    public EmptyStateViewHolder(ForecastListAdapter forecastListAdapter, View view) {
        super(1, view);
        adapter = forecastListAdapter;

        this.noResultView = (TextView) view.findViewById(R.id.tv_no_result);
        this.findButton = (Button) view.findViewById(R.id.b_find_transactions);
        this.addButton = (Button) view.findViewById(R.id.b_add_transaction);

        // Kind 0 reloads the forecast and kind 1 opens UpcomingTransactionActivity for the
        // account; both listeners reach the adapter through this holder.
        this.findButton.setOnClickListener(new UpcomingClickListener(this, 0));
        this.addButton.setOnClickListener(new UpcomingClickListener(this, 1));
    }

}
