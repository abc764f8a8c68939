/*
 * Adapts two one-argument callbacks of FinancialAssetsDetailsFragment to a Kotlin Function1, with
 * classId choosing which static fragment method receives the argument.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialAssetsDetailsState;

import kotlin.jvm.functions.Function1;

public final class FinancialAssetsDetailsFunction implements Function1 {
    // Selects which fragment callback invoke() runs.
    public final int classId;
    public final FinancialAssetsDetailsFragment fragment;

    public FinancialAssetsDetailsFunction(FinancialAssetsDetailsFragment financialAssetsDetailsFragment, int i) {
        this.classId = i;
        this.fragment = financialAssetsDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is matched. Every other value, such as 1 or -3, takes the default branch and
        // treats the argument as a FinancialAssetsDetailsState.
        switch (this.classId) {
            case 0:
                // The argument must be a WealthMainInfoItem or this cast throws
                // ClassCastException. The helper's return value is passed back unchanged.
                return FinancialAssetsDetailsFragment.onWealthItemClickLambda(this.fragment, (WealthMainInfoItem) obj);
            default:
                return FinancialAssetsDetailsFragment.onStateChangedLambda(this.fragment, (FinancialAssetsDetailsState) obj);
        }
    }
}
