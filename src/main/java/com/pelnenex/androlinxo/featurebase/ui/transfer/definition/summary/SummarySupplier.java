/*
 * Kotlin no-argument callback bound to one TransferSummaryFragment. invoke runs navigateToAddBank
 * when index is 0 and sendEmailFromEndProcess for every other index, and returns whatever that
 * static method returns.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary;

import kotlin.jvm.functions.Function0;

public final class SummarySupplier implements Function0 {
    public final int index;
    public final TransferSummaryFragment fragment;

    public SummarySupplier(TransferSummaryFragment transferSummaryFragment, int i) {
        this.index = i;
        this.fragment = transferSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return TransferSummaryFragment.navigateToAddBank(this.fragment);
            default:
                return TransferSummaryFragment.sendEmailFromEndProcess(this.fragment);
        }
    }
}
