/*
 * Routes a view click to one of three static TransactionDetailFragment handlers, passing the
 * stored fragment and the clicked view, so one class can serve several buttons.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

import android.view.View;

public final class TransactionDetailClickListener implements View.OnClickListener {
    public final TransactionDetailFragment fragment;
    // Selects which fragment click handler runs
    public final int kind;

    public TransactionDetailClickListener(TransactionDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so any other value, such as 2 or -1, runs onTertiaryClick.
        switch (kind) {
            case 0: TransactionDetailFragment.onButtonClick(fragment, view); break;
            case 1: TransactionDetailFragment.onSecondaryClick(fragment, view); break;
            default: TransactionDetailFragment.onTertiaryClick(fragment, view); break;
        }
    }
}
