/*
 * Wraps one of four forecast-row click handlers as a Kotlin Function1 over a View. The type code
 * fixed at construction picks the static handler, and the stored action and the clicked View are
 * passed to it. The handler's result is returned unchanged.
 */
package app.forecast2;

import android.view.View;

import actions.ForecastRowAction;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.bottom.ForecastBottomViewHolder;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.empty.ForecastEmptyiewHolder;

import kotlin.jvm.functions.Function1;

public final class ForecastViewFactory implements Function1 {

    public final ForecastRowAction action;
    /**
     * 0 and 1 pick the bottom-row handlers and 2 picks the empty-row item click; any other value,
     * negatives included, picks the empty-row add-upcoming-transaction handler.
     */
    public final int type;

    public ForecastViewFactory(ForecastRowAction forecastRowAction, int type) {
        this.action = forecastRowAction;
        this.type = type;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForecastBottomViewHolder.onItemClick(this.action, (View) obj);
            case 1:
                return ForecastBottomViewHolder.addUpcomingTransactionClick(this.action, (View) obj);
            case 2:
                return ForecastEmptyiewHolder.onItemClick(this.action, (View) obj);
            default:
                return ForecastEmptyiewHolder.onAddUpcomingTransactionClick(this.action, (View) obj);
        }
    }
}
