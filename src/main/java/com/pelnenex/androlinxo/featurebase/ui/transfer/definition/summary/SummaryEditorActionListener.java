/*
 * Routes an editor action from a TextView to one of two static TransferSummaryFragment handlers
 * chosen by index: 0 picks onViewCreatedEditorAction, and any other value, such as 1 or -1, picks
 * statePaymentEditorAction.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SummaryEditorActionListener implements TextView.OnEditorActionListener {
    public final int index;

    public SummaryEditorActionListener(int i) {
        this.index = i;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.index) {
            case 0:
                // The handler's boolean is returned unchanged, and Android treats true as the
                // action being consumed.
                return TransferSummaryFragment.onViewCreatedEditorAction(textView, i, keyEvent);
            default:
                return TransferSummaryFragment.statePaymentEditorAction(textView, i, keyEvent);
        }
    }
}
