package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import sentinels.MessageDialogButtonData;

/**
 * Routes dialog button clicks to static handlers chosen by kind, each handler receiving the stored
 * button data and the clicked view.
 */
final public class DialogClickListener implements android.view.View.OnClickListener {
    public DialogClickListener(final MessageDialogButtonData dialogState, final int kind) {
        this.dialogState = dialogState;
        this.kind = kind;
    }

    public void onClick(final android.view.View view) {
        // Kinds 0 and 1 go to the expiration-deal handlers for the first and second buttons, 2 and
        // 3 to the message-dialog ones; any other kind, such as 4, becomes the message dialog's
        // third-button click.
        switch (kind) {
            case 0: {
                BaseDialogBehaviour$observeExpirationDealDialog$1$1$1.onFirstButtonClick(dialogState, view);
                break;
            }
            case 1: {
                BaseDialogBehaviour$observeExpirationDealDialog$1$1$1.onSecondButtonClick(dialogState, view);
                break;
            }
            case 2: {
                BaseDialogBehaviour$observeMessageDialogs$1$1$1.onFirstButtonClick(dialogState, view);
                break;
            }
            case 3: {
                BaseDialogBehaviour$observeMessageDialogs$1$1$1.onSecondButtonClick(dialogState, view);
                break;
            }
            default: {
                BaseDialogBehaviour$observeMessageDialogs$1$1$1.onThirdButtonClick(dialogState, view);
            }
        }
    }

    final public MessageDialogButtonData dialogState;
    final public int kind;
}
