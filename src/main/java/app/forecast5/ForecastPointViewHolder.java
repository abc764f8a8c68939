/*
 * A view holder with one public ForecastDataPointView; the constructor only passes the view type
 * and the view to its base class.
 */
package app.forecast5;

import android.view.View;

import app.offers.BaseOfferViewHolder;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.list.ForecastDataPointView;

public final class ForecastPointViewHolder extends BaseOfferViewHolder {

    public ForecastDataPointView dataPointView;

    public ForecastPointViewHolder(int viewType, View view) {
        super(viewType, view);
    }
}
