/*
 * Both buttons work through the holder's adapter, which carries the presenter in forecastState and
 * a context for starting activities.
 */
package app.forecast5;

import android.content.Intent;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;

/**
 * Shared by the empty state's two buttons: kind 0 reloads the forecast, and any other
 * value opens UpcomingTransactionActivity.
 */
public final class UpcomingClickListener implements View.OnClickListener {
    public final int kind;
    public final EmptyStateViewHolder viewHolder;

    public UpcomingClickListener(EmptyStateViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The reload goes through the presenter, which returns early when a search is
                // already running.
                this.viewHolder.adapter.forecastState.loadForecast();
                return;
            default:
                ForecastListAdapter forecastListAdapter = this.viewHolder.adapter;
                Intent intent = new Intent(forecastListAdapter.context, UpcomingTransactionActivity.class);
                // The new transaction is tied to the forecast's account through the editAccountId
                // extra. The presenter's forecast must be set, because it is read without a null
                // check.
                intent.putExtra("editAccountId", forecastListAdapter.forecastState.forecast.getBankAccountId());
                forecastListAdapter.context.startActivity(intent);
                return;
        }
    }
}
