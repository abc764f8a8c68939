/*
 * A view holder with one public date TextView, which the constructor leaves null until something
 * assigns it.
 */
package app.forecast5;

import android.view.View;
import android.widget.TextView;

import app.offers.BaseOfferViewHolder;

public final class DateHeaderViewHolder extends BaseOfferViewHolder {

    public TextView dateTextView;

    public DateHeaderViewHolder(int viewType, View view) {
        super(viewType, view);
    }
}
