/*
 * Builds the two buttons of the email confirmation dialog: an edit button whose listener has index
 * 0 and a confirm button whose listener has index 1. Both listeners share this list's dialog and
 * the same update callback.
 */
package app.account4;

import app.ui.DialogButton;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.ArrayList;

public final class ConfirmationActions extends ArrayList<DialogButton> {
    public final EmailConfirmationDialog dialog;

    public ConfirmationActions(EmailConfirmationDialog dialog, Callback2 emailUpdateCallback) {
        super();
        this.dialog = dialog;
        add(new DialogButton(
                dialog.context.getString(R.string.email_confirmation_dialog_edit),
                null, new DialogClickListener(this, emailUpdateCallback, 0)
        ));
        add(new DialogButton(
                dialog.context.getString(R.string.email_confirmation_dialog_confirm),
                null, new DialogClickListener(this, emailUpdateCallback, 1)
        ));
    }
}
