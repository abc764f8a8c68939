package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction;

import android.view.View;

import app.banking.cards.DeferredCardItem;
import app.banking.cards.TransactionCardItem;
import basemodels.Tagged;

public final class TransactionClickListener implements View.OnClickListener {
    // Selects the adapter's click: 0 for the deferred card, anything else for the transaction row
    public final int kind;
    public final TransactionsAdapter adapter;
    public final Tagged callback;

    /**
     * Argument order picks the handler: adapter first sets kind 1, so clicks are row clicks.
     */
    public TransactionClickListener(TransactionsAdapter adapter, Tagged callback) {
        this.kind = 1;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * Callback first sets kind 0, so clicks are deferred card clicks. Swapping the arguments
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
                if (adapter.getEvents() != null) {
                    adapter.getEvents().onDeferredCardClick(((DeferredCardItem) callback).getAmount().getValue());
                }
                return;
            default:
                // Rows whose transaction has no id report no click, as in the adapter.
                String transactionId = ((TransactionCardItem) callback).getTransactionInfo().getId();
                if (transactionId != null && adapter.getEvents() != null) {
                    adapter.getEvents().onRowClick(transactionId);
                }
                return;
        }
    }
}
