/*
 * Keeps the contact form's five values as FieldTextWatcher delivers them, and enables the send
 * button only while all five are non-empty. It also checks the e-mail format before
 * ContactFragment.submit sends anything. The API service and user repository are public fields
 * that ContactFragment.create assigns.
 */
package app.contact;

import android.text.TextUtils;
import android.util.Patterns;

import user.UserRepository;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;
import com.pelnenex.api.v1.ApiInterface;

public final class ContactPresenter extends BasePresenter {
    public String email;

    public String firstName;

    public String lastName;

    public String subject;

    public String message;

    public ApiInterface apiService;

    public UserRepository userRepository;

    public ContactPresenter(BaseView view) {
        super(view);
    }

    /**
     * The three static view accessors are identical and return the same view.
     */
    public static BaseView getViewFirst(ContactPresenter contactPresenter) {
        return contactPresenter.view;
    }

    public static BaseView getViewSecond(ContactPresenter contactPresenter) {
        return contactPresenter.view;
    }

    public static BaseView getViewThird(ContactPresenter contactPresenter) {
        return contactPresenter.view;
    }

    /**
     * Stores the e-mail, then works out the button state again: enabled only when none of the five
     * values is null or empty. For example, with just the subject still unset the button stays
     * disabled. The view is cast to ContactFragment to reach the button.
     */
    public final void onEmailChanged(String email) {
        this.email = email;

        final ContactView view = (ContactView) this.view;
        ((ContactFragment) view).views.button.setEnabled(!TextUtils.isEmpty(this.email) && !TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(message));
    }

    /**
     * Keeps the text of another field of the form (FieldTextWatcher's index: 0 first name, 1 last
     * name, 3 subject, else the message), then sets the send button state as onEmailChanged does.
     */
    public final void onFieldChanged(int index, String text) {
        if (index == 0) {
            firstName = text;
        } else if (index == 1) {
            lastName = text;
        } else if (index == 3) {
            subject = text;
        } else {
            message = text;
        }
        // Passes the stored e-mail back, so only the button state is refreshed.
        onEmailChanged(email);
    }

    public final boolean validateEmail() {
        // The whole string must match Patterns.EMAIL_ADDRESS. On a mismatch the view stops loading
        // and receives error 8, which the fragment shows as the e-mail validation message.
        final boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (!isValidEmail) {
            ((ContactView) view).onLoad(false);
            ((ContactView) view).onError(8);
        }
        return isValidEmail;
    }
}
