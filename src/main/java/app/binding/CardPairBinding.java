/*
 * Binds a LinearLayout that holds two CardCell cards plus a title and a subtitle. bind resolves
 * the four children by id in a fixed order and builds the binding on success. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class CardPairBinding {
    @NonNull
    private final LinearLayout rootView;

    public final CardCell firstCard;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final CardCell secondCard;

    public CardPairBinding(@NonNull LinearLayout rootView, CardCell firstCard, AppCompatTextView titleView, AppCompatTextView subtitleView, CardCell secondCard) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondCard = secondCard;
    }

    @NonNull
    public static CardPairBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so it holds the id tried last. A break therefore
        // carries the failing id to the throw after the block.
        int id;
        missingId: {
            id = R.id.firstCard;
            // If firstCard is absent, titleView and the later views are never searched. The
            // message then names firstCard even when several children are missing.
            CardCell firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            id = R.id.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.secondCard;
            CardCell secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }
            // The cast needs the root to be a LinearLayout. Another ViewGroup can pass every
            // lookup and still fail here with ClassCastException.
            return new CardPairBinding((LinearLayout) rootView, firstCard, titleView, subtitleView, secondCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
