package com.pelnenex.androlinxo.featurebase.ui.order.destination;

import android.view.View;

/**
 * Dispatches clicks to one of the fragment's click handlers, chosen by index.
 */
public final class TransferDestinationAccountsClickListener implements View.OnClickListener {
    public final TransferDestinationAccountsFragment fragment;
    public final int index;

    /**
     * @param index 0 and 1 select their own handlers, any other value the last one
     */
    public TransferDestinationAccountsClickListener(TransferDestinationAccountsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    /**
     * index is final, so a given listener always calls the same handler. The fragment and the
     * clicked view are passed through unchanged.
     */
    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                TransferDestinationAccountsFragment.onInternalAccountClick(fragment, v);
                break;
            case 1:
                TransferDestinationAccountsFragment.onExternalAccountClick(fragment, v);
                break;
            default:
                TransferDestinationAccountsFragment.onManageBeneficiaryClick(fragment, v);
                break;
        }
    }
}
