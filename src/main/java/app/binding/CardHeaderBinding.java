package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

/**
 * The CardContainerView is itself the root and is kept alongside the icon, title, subtitle and
 * action icon.
 */
public final class CardHeaderBinding {
    public final CardContainerView root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final IconView actionIcon;

    public CardHeaderBinding(CardContainerView root, ImageView icon, TextView title, TextView subtitle, IconView actionIcon) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.actionIcon = actionIcon;
    }
}
