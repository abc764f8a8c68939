package app.contact;

import android.text.TextUtils;
import android.util.Patterns;

import user.UserRepository;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;
import com.pelnenex.api.v1.ApiInterface;

/**
 * Holds the latest typed text and the services that ContactFragment.create() assigns by hand.
 */
public final class ContactPresenter extends BasePresenter {
    public String email;

    public ApiInterface apiService;

    public UserRepository userRepository;

    public ContactPresenter(BaseView view) {
        super(view);
    }

    /**
     * These three accessors and the two below all return the same view field.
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
     * Keeps the text for the later submit, then sets the send button state. The cast assumes the
     * view is a ContactFragment.
     */
    public final void onEmailChanged(String email) {
        this.email = email;

        final ContactView view = (ContactView) this.view;
        ((ContactFragment) view).views.button.setEnabled(!TextUtils.isEmpty(this.email) && !TextUtils.isEmpty(null)
                && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null));
    }

    public final boolean validateEmail() {
        final boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(null).matches();
        // On failure this ends the loading state begun in submit and passes 8 to onError before
        // returning false.
        if (!isValidEmail) {
            ((ContactView) view).onLoad(false);
            ((ContactView) view).onError(8);
        }
        return isValidEmail;
    }
}
