/*
 * A VisibilityAdapter built with 8 whose mode selects the target and what each callback does. In
 * mode 0 the target is a SignInDialogFragment: applyValues and refresh show the password fields,
 * hide the name field and focus the password, while setListener does the reverse. In any other
 * mode the target is a SigninTask: refresh continues the sign-in, and setListener reloads the
 * session with a DeferredAction built with 11.
 */
package feedback2;

import androidx.fragment.app.FragmentActivity;

import app.network.RequestResult;
import app.util.Strings;
import auth.SigninTask;
import models.SessionLoader;
import screens.DeferredAction;
import ui.graphics.VisibilityAdapter;

import java.util.regex.Pattern;

public final class ViewToggleHandler extends VisibilityAdapter {
    public final int mode;
    public final Object target;

    public ViewToggleHandler(final Object obj, final int i) {
        super(8);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void applyValues(Object obj) {
        // Both branches do the same thing: Strings.requireNull on the value, then refresh.
        switch (mode) {
            case 0:
                Strings.requireNull(obj);
                refresh();
                return;
            default:
                Strings.requireNull(obj);
                refresh();
                return;
        }
    }

    public final void refresh() {
        switch (mode) {
            case 0:
                final SignInDialogFragment dialogFragment = (SignInDialogFragment) target;
                dialogFragment.passwordFields.setVisibility(0);
                dialogFragment.nameField.setVisibility(8);
                dialogFragment.passwordField.requestFocus();
                return;
            default:
                final SigninTask task = (SigninTask) target;
                Pattern pattern = SigninTask.EMAIL_PATTERN;
                task.continueSignin();
                return;
        }
    }

    @Override
    public final void setListener(RequestResult result) {
        switch (mode) {
            case 0:
                final SignInDialogFragment dialogFragment2 = (SignInDialogFragment) target;
                dialogFragment2.passwordFields.setVisibility(8);
                dialogFragment2.nameField.setVisibility(0);
                dialogFragment2.nameField.requestFocus();
                return;
            default:
                final SigninTask task2 = (SigninTask) target;
                // The task's activity serves both as the context for SessionLoader.load and as the
                // one given to the DeferredAction.
                FragmentActivity activity = task2.activity;
                SessionLoader.load(activity, new DeferredAction(11, activity, task2));
                return;
        }
    }
}
