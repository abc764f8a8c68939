/*
 * Shows the result of a contact-form send on the fragment. ContactFragment posts it to the main
 * thread with index 0 on success and 1 on error.
 */
package app.contact;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;

import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;

public final class ResultRunnable implements Runnable {
    public final int index;
    public final ContactFragment fragment;

    public ResultRunnable(ContactFragment contactFragment, int index) {
        this.index = index;
        this.fragment = contactFragment;
    }

    @Override
    public final void run() {
        BaseTransientBottomBar make;
        // 0: message sent, otherwise: e-mail validation failed
        switch (this.index) {
            case 0: {
                // Without an activity nothing happens, neither the snackbar nor the back
                // navigation.
                if (this.fragment.getActivity() != null) {
                    make = CustomSnackbar.make(this.fragment.getActivity(), this.fragment.getString(R.string.help_message_sended), SnackbarType.DEFAULT, 0);
                    // The snackbar may be null and is then skipped, but onBackPressed still runs
                    // and leaves the screen.
                    if (make != null) {
                        make.show();
                    }
                    this.fragment.getActivity().onBackPressed();
                }
                break;
            }
            default: {
                // As above, nothing is shown once the fragment has no activity.
                if (this.fragment.getActivity() != null) {
                    // Title and text come from string resources and are the same for every error
                    // code.
                    this.fragment.displayMessage(this.fragment.getString(R.string.error), this.fragment.getString(R.string.email_validation_error));
                }
                break;
            }
        }
    }
}
