package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards.PromotionalCardLayout;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards.YelloanCardLayout;

/**
 * Holds the promotional card and the loan card layouts. Both are required and non-null.
 */
public final class PromotionalCardsBinding {

    public final PromotionalCardLayout promotionalCard;
    public final YelloanCardLayout loanCard;

    public PromotionalCardsBinding(@NonNull PromotionalCardLayout promotionalCard, @NonNull YelloanCardLayout loanCard) {
        this.promotionalCard = promotionalCard;
        this.loanCard = loanCard;
    }
}
