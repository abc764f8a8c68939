package app.binding;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class CardPairBinding {
    public final CardCell firstCard;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final CardCell secondCard;

    /**
     * Order is first card, title, subtitle, second card. The two CardCells and the two text views
     * are easy to swap unnoticed.
     */
    public CardPairBinding(CardCell firstCard, AppCompatTextView titleView, AppCompatTextView subtitleView, CardCell secondCard) {
        this.firstCard = firstCard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondCard = secondCard;
    }
}
