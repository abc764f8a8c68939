/*
 * Binds a ConstraintLayout that holds a title layout, a sign-in TextButton and a sign-up
 * LargeButton. bind resolves them by id and wraps them with the root, which getRoot exposes.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessTitleLayout;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.TextButton;

public final class LoginTitleBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final LoginProcessTitleLayout title;
    public final TextButton textButton;
    public final LargeButton largeButton;

    public LoginTitleBinding(ConstraintLayout root, LoginProcessTitleLayout title, TextButton textButton, LargeButton largeButton) {
        this.rootView = root;
        this.title = title;
        this.textButton = textButton;
        this.largeButton = largeButton;
    }

    @NonNull
    public static LoginTitleBinding bind(@NonNull View rootView) {
        // id records the lookup in progress. A break leaves it naming the view that failed, for
        // the throw after the block.
        int id;
        missingId: {
            id = R.id.titleLayout;
            LoginProcessTitleLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Field names do not follow the ids: the view with id signInButton is stored as
            // textButton, and signUpButton is stored as largeButton.
            id = R.id.signInButton;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }
            id = R.id.signUpButton;
            LargeButton largeButton = ViewBindings.findChildViewById(rootView, id);
            if (largeButton == null) {
                break missingId;
            }
            // Example: if signUpButton is absent, the first two lookups succeed, id ends as
            // R.id.signUpButton, and the exception names that entry.
            return new LoginTitleBinding((ConstraintLayout) rootView, title, textButton, largeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
