/*
 * Single-argument Kotlin callback that forwards to one of twelve static TransferSummaryFragment
 * handlers, always passing the stored fragment. The handler is chosen by the index fixed at
 * construction. Indexes 0 to 5 select the onViewCreated handlers and 6 upward select the
 * statePayment ones. Within each group the order is amount, erase, initiate, from, to, then label
 * change.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SummaryViewFunction implements Function1 {
    public final int index;
    public final TransferSummaryFragment fragment;

    public SummaryViewFunction(TransferSummaryFragment transferSummaryFragment, int i) {
        this.index = i;
        this.fragment = transferSummaryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to View for the click cases and to String for the two label-change
        // cases (5 and default), so the wrong argument type raises ClassCastException. Any index
        // above 10 or below 0, such as 12 or -1, falls to statePaymentLabelChange.
        switch (this.index) {
            case 0:
                return TransferSummaryFragment.onViewCreatedAmountClick(this.fragment, (View) obj);
            case 1:
                return TransferSummaryFragment.onViewCreatedEraseClick(this.fragment, (View) obj);
            case 2:
                return TransferSummaryFragment.onViewCreatedInitiateClick(this.fragment, (View) obj);
            case 3:
                return TransferSummaryFragment.onViewCreatedFromClick(this.fragment, (View) obj);
            case 4:
                return TransferSummaryFragment.onViewCreatedToClick(this.fragment, (View) obj);
            case 5:
                return TransferSummaryFragment.onViewCreatedLabelChange(this.fragment, (String) obj);
            case 6:
                return TransferSummaryFragment.statePaymentAmountClick(this.fragment, (View) obj);
            case 7:
                return TransferSummaryFragment.statePaymentEraseClick(this.fragment, (View) obj);
            case 8:
                return TransferSummaryFragment.statePaymentInitiateClick(this.fragment, (View) obj);
            case 9:
                return TransferSummaryFragment.statePaymentFromClick(this.fragment, (View) obj);
            case 10:
                return TransferSummaryFragment.statePaymentToClick(this.fragment, (View) obj);
            default:
                return TransferSummaryFragment.statePaymentLabelChange(this.fragment, (String) obj);
        }
    }
}
