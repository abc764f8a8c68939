package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessTitleLayout;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.TextButton;

/**
 * Login title layout with a text button and a large button. The ConstraintLayout root argument is
 * passed but not stored.
 */
public final class LoginTitleBinding {
    public final LoginProcessTitleLayout title;
    public final TextButton textButton;
    public final LargeButton largeButton;

    public LoginTitleBinding(ConstraintLayout root, LoginProcessTitleLayout title, TextButton textButton, LargeButton largeButton) {
        this.title = title;
        this.textButton = textButton;
        this.largeButton = largeButton;
    }
}
