/*
 * A view holder with one public total TextView, which the constructor leaves null until something
 * assigns it.
 */
package app.forecast5;

import android.view.View;
import android.widget.TextView;

import app.offers.BaseOfferViewHolder;

public final class TotalHeaderViewHolder extends BaseOfferViewHolder {

    public TextView totalView;

    public TotalHeaderViewHolder(int viewType, View view) {
        super(viewType, view);
    }
}
