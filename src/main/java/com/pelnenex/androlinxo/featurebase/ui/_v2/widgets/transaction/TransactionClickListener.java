package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction;

import android.view.View;

import basemodels.Tagged;

public final class TransactionClickListener implements View.OnClickListener {
    // Selects the adapter handler: 0 for handleDeferredCardClick, anything else for handleImmediateCardClick
    public final int kind;
    public final TransactionsAdapter adapter;
    public final Tagged callback;

    /**
     * Argument order picks the handler: adapter first sets kind 1, so clicks go to
     * handleImmediateCardClick.
     */
    public TransactionClickListener(TransactionsAdapter adapter, Tagged callback) {
        this.kind = 1;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * Callback first sets kind 0, so clicks go to handleDeferredCardClick. Swapping the arguments
     * compiles but changes which handler runs.
     */
    public TransactionClickListener(Tagged callback, TransactionsAdapter adapter) {
        this.kind = 0;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TransactionsAdapter.handleDeferredCardClick(callback, adapter, view);
                return;
            default:
                TransactionsAdapter.handleImmediateCardClick(callback, adapter, view);
                return;
        }
    }
}
