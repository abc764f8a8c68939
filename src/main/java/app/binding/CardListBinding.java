/*
 * Holds the views of a card list screen, from its buttons and header texts to a progress bar and a
 * RecyclerView. All of them are filled only through the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;

public final class CardListBinding {
    /**
     * Kept private and reached through getRoot, while the other views are public fields.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton button;
    public final ImageView icon;
    public final CardContainerView cardContainer;
    public final SmallButton smallButton;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;

    /**
     * title and subtitle are both TextView and are matched by position, so swapping them still
     * compiles. The ProgressBar here is the project's components type, not the Android widget.
     */
    public CardListBinding(RelativeLayout root, AppCompatButton button, ImageView icon, CardContainerView cardContainer, SmallButton smallButton, ProgressBar progressBar, RecyclerView list, TextView title, TextView subtitle) {
        this.rootView = root;
        this.button = button;
        this.icon = icon;
        this.cardContainer = cardContainer;
        this.smallButton = smallButton;
        this.progressBar = progressBar;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
