/*
 * Binds two promotional card layouts, a PromotionalCardLayout and a YelloanCardLayout, found below
 * any root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards.PromotionalCardLayout;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards.YelloanCardLayout;

public final class PromotionalCardsBinding {

    public final PromotionalCardLayout promotionalCard;
    public final YelloanCardLayout yelloanCard;

    /**
     * The loanCard argument is stored as yelloanCard.
     */
    public PromotionalCardsBinding(@NonNull PromotionalCardLayout promotionalCard, @NonNull YelloanCardLayout loanCard) {
        this.promotionalCard = promotionalCard;
        this.yelloanCard = loanCard;
    }

    @NonNull
    public static PromotionalCardsBinding bind(@NonNull View rootView) {
        // The root is never cast here, so any View type is accepted as long as both cards are
        // found below it.
        int id;
        missingId: {
            id = R.id.promotionalCard;
            PromotionalCardLayout promotionalCard = ViewBindings.findChildViewById(rootView, id);
            if (promotionalCard == null) {
                break missingId;
            }
            // This is reached only when promotionalCard was found; if yelloanCard is then absent,
            // the thrown message names yelloanCard.
            id = R.id.yelloanCard;
            YelloanCardLayout loanCard = ViewBindings.findChildViewById(rootView, id);
            if (loanCard == null) {
                break missingId;
            }
            return new PromotionalCardsBinding(promotionalCard, loanCard);
        }
        // getResourceName turns the integer ID back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
