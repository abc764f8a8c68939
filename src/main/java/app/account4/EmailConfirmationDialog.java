/*
 * Holds the shared state for confirming the user's email and shows the confirmation dialog when
 * needed. Its fields are public and set from outside: context is read by requestConfirmation and
 * by the buttons, while httpClient and gson are read by BannedDomainsTask.
 */
package app.account4;

import app.email.EmailUpdatePresenter;
import app.launch.AppUtils;
import app.ui.DialogHelper;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnenex.androlinxo.featurebase.R;

import org.apache.http.client.HttpClient;

public final class EmailConfirmationDialog {
    public Context context;
    public HttpClient httpClient;
    public Gson gson;
    public String email;
    public boolean canEdit;
    public boolean emailConfirmed;

    public EmailConfirmationDialog() {
    }

    public final void requestConfirmation(Callback2 emailUpdatecallback) {
        if (emailUpdatecallback == null) {
            return;
        }
        // Once a button has set emailConfirmed, the callback receives true at once and no dialog
        // is shown.
        if (emailConfirmed) {
            ((EmailUpdatePresenter) emailUpdatecallback).onResult(true);
        } else {
            // The message format receives email as its argument, and the dialog's buttons come
            // from ConfirmationActions.
            DialogHelper.showDialog(AppUtils.getUiCallbacks(), null, false,
                    context.getString(R.string.email_confirmation_dialog_title), String.format(context.getString(R.string.email_confirmation_dialog_message), email), new ConfirmationActions(this, emailUpdatecallback)
            );
        }
    }
}
