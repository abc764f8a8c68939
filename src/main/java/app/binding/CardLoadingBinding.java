/*
 * Holds a loading card's views, each set once by the constructor: the CardContainerView, an
 * Android ProgressBar, an image, title and subtitle texts, and a status IconView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CardLoadingBinding {

    public final CardContainerView cardContainer;
    /**
     * This is android.widget.ProgressBar, not the components ProgressBar used by several other
     * bindings in this package.
     */
    public final ProgressBar progressBar;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final IconView statusIcon;

    public CardLoadingBinding(@NonNull CardContainerView cardContainer,
            @NonNull ProgressBar progressBar, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull IconView statusIcon) {
        this.cardContainer = cardContainer;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
    }
}
