/*
 * Holds two CardCell cards together with an icon, a title and a subtitle, all supplied by the
 * constructor. It does no view lookups and keeps no root view; firstCard and secondCard are told
 * apart only by argument order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class CardsBinding {
    public final CardCell firstCard;
    public final CardCell secondCard;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public CardsBinding(CardCell firstCard, CardCell secondCard, ImageView icon, TextView title, TextView subtitle) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
