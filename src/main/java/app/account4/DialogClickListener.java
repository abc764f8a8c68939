/*
 * Handles a click on one confirmation button. The index chosen by ConfirmationActions decides
 * whether the dialog's state marks the email as not editable or as confirmed, and then the
 * matching result is reported to the callback.
 */
package app.account4;

import app.email.EmailUpdatePresenter;

import android.content.DialogInterface;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int index;
    public final ConfirmationActions actions;
    /**
     * Must be an EmailUpdatePresenter at click time, because onClick casts it; any other type
     * throws ClassCastException.
     */
    public final Callback2 callback;

    public DialogClickListener(ConfirmationActions actions, Callback2 emailUpdateCallback, int index) {
        super();
        this.index = index;
        this.actions = actions;
        this.callback = emailUpdateCallback;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                actions.dialog.canEdit = false;
                ((EmailUpdatePresenter) callback).onResult(false);
                break;
            // Every index other than 0 takes this branch, not only 1. Setting emailConfirmed makes
            // later requestConfirmation calls skip the dialog.
            default:
                actions.dialog.emailConfirmed = true;
                ((EmailUpdatePresenter) callback).onResult(true);
                break;
        }
    }

    /** As a dialog button (ConfirmationActions' DialogButton): the same action as a view click. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        onClick((View) null);
    }
}
