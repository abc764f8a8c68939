/*
 * Holds the views of an avatar screen and is filled entirely by its constructor. No lookup or
 * inflation happens here, so the caller finds each view, including the nested MessageTitleBinding,
 * and passes it in.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.components.CircleImageView;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.TextButton;

public final class AvatarBinding {
    public final ImageView backgroundImageView;
    public final CircleImageView avatar1;
    public final TextView title;
    public final CircleImageView avatar2;
    public final LargeButton forwardButton;
    public final MessageTitleBinding included;
    public final TextButton moreInfosTextButton;
    public final TextButton noRedirectTextButton;
    public final ProgressBar progressBar;

    /**
     * Arguments are positional. avatar1 and avatar2 share a type, and so do textButton1 and
     * textButton2, so swapping either pair still compiles but fills the wrong field. textButton1
     * becomes moreInfosTextButton and textButton2 becomes noRedirectTextButton.
     */
    public AvatarBinding(RelativeLayout root, ImageView background, CircleImageView avatar1, TextView title, CircleImageView avatar2, LargeButton button, MessageTitleBinding included, TextButton textButton1, TextButton textButton2, ProgressBar progressBar) {
        this.backgroundImageView = background;
        this.avatar1 = avatar1;
        this.title = title;
        this.avatar2 = avatar2;
        this.forwardButton = button;
        this.included = included;
        this.moreInfosTextButton = textButton1;
        this.noRedirectTextButton = textButton2;
        this.progressBar = progressBar;
    }
}
