/*
 * Holds the views of one card cell: a CardCell, a ConstraintLayout and six TextViews, all supplied
 * by the caller and fixed after construction.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class CardCellBinding {

    public final CardCell cell;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView amountText;
    public final ConstraintLayout rootLayout;
    public final TextView dateText;
    public final TextView statusText;

    public CardCellBinding(@NonNull CardCell cardCell, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailText,
            @NonNull TextView amountText, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView dateText, @NonNull TextView statusText) {
        this.cell = cardCell;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.statusText = statusText;
    }
}
