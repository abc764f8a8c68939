/*
 * Binds a ConstraintLayout banner with two TextViews, a SmallButton and an ImageView. bind
 * requires all four child IDs and throws NullPointerException naming the first absent one, but the
 * binding it returns holds only the root and the two texts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;


public final class PremiumBannerBinding {

    public final ConstraintLayout containerConstraintLayout;
    public final TextView mainText;
    public final TextView messageText;

    /**
     * rootLayout is exposed as containerConstraintLayout.
     */
    public PremiumBannerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView mainText, @NonNull TextView messageText) {
        this.containerConstraintLayout = rootLayout;
        this.mainText = mainText;
        this.messageText = messageText;
    }

    @NonNull
    public static PremiumBannerBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a wrong root type fails with ClassCastException
        // before any missing-view check.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id = R.id.mainTextView;
        TextView mainText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (mainText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // messageTextView is looked up only after mainTextView was found, so with both absent the
        // error names mainTextView.
        id = R.id.messageTextView;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The button and the image are checked as part of the layout's required shape; a layout
        // without them makes bind throw.
        id = R.id.premiumButton;
        SmallButton rowButton = (SmallButton) ViewBindings.findChildViewById(rootView, id);
        if (rowButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.premiumImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new PremiumBannerBinding(rootLayout, mainText, messageText);
    }
}
