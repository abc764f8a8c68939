/*
 * Binds a card header rooted at a CardContainerView. bind finds an icon, a title, a subtitle and
 * an action icon among the view's children and wraps them with the cast root. If any is missing,
 * it throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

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

    @NonNull
    public static CardHeaderBinding bind(@NonNull View rootView) {
        // id is set just before each lookup. The labeled block lets each null check jump to the
        // single throw below, where id still names the view that failed.
        int id;
        missingId: {
            id = R.id.icon;
            // The target type is inferred from the assignment. A child that has this id but a
            // different class fails with ClassCastException instead of returning null.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.actionIcon;
            IconView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            return new CardHeaderBinding((CardContainerView) rootView, icon, title, subtitle, actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
