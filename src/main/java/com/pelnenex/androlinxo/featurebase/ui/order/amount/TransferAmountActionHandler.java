package com.pelnenex.androlinxo.featurebase.ui.order.amount;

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
        // Id 0 runs the primary action. Any other id, not just 1, runs the secondary action.
        switch (this.id) {
            case 0:
                return TransferAmountFragment.onPrimaryAction(this.fragment);
            default:
                return TransferAmountFragment.onSecondaryAction(this.fragment);
        }
    }
}
