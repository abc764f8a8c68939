package app.forecast5;

import android.content.Intent;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;

/**
 * Shared by the empty state's two buttons: switching_field 0 reloads the forecast, and any other
 * value opens UpcomingTransactionActivity.
 */
public final class UpcomingClickListener implements View.OnClickListener {
    public final int switching_field;
    public final EmptyStateViewHolder viewHolder;

    public UpcomingClickListener(EmptyStateViewHolder emptyStateViewHolder, int i) {
        this.switching_field = i;
        this.viewHolder = emptyStateViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                EmptyStateViewHolder emptyStateViewHolder = this.viewHolder;
                emptyStateViewHolder.adapter.forecastState.loadForecast();
                return;
            default:
                EmptyStateViewHolder emptyStateViewHolder2 = this.viewHolder;
                ForecastListAdapter forecastListAdapter = emptyStateViewHolder2.adapter;
                Intent intent = new Intent(forecastListAdapter.context, UpcomingTransactionActivity.class);
                // forecastState.forecast must be non-null here, because its bank account id is
                // passed under the "editAccountId" extra.
                intent.putExtra("editAccountId", forecastListAdapter.forecastState.forecast.getBankAccountId());
                forecastListAdapter.context.startActivity(intent);
                return;
        }
    }
}
