/*
 * Wraps one of two TransferAmountFragment actions as a no-argument Kotlin function, picked by the
 * id fixed at construction.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransferAmountActionHandler implements Function0 {
    public final TransferAmountFragment fragment;
    public final int id;

    public TransferAmountActionHandler(TransferAmountFragment transferAmountFragment, int i) {
        this.id = i;
        this.fragment = transferAmountFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 sends the verification email. Any other id, not just 1, opens the bank connection.
        switch (this.id) {
            case 0:
                this.fragment.sendVerificationEmail();
                // Both branches return Unit.INSTANCE because Function0.invoke must return an
                // Object even when the action yields nothing.
                return Unit.INSTANCE;
            default:
                this.fragment.openBankConnection();
                return Unit.INSTANCE;
        }
    }
}
