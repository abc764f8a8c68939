package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection;

import kotlin.jvm.functions.Function1;

/**
 * One class serves three fragment lambdas, picked by callbackId, instead of one class per lambda.
 */
public final class FinancialAssetsTypeCallback implements Function1 {

    // Selects which fragment callback this instance forwards to
    public final int callbackId;
    public final FinancialAssetsTypeFragment fragment;

    public FinancialAssetsTypeCallback(FinancialAssetsTypeFragment financialAssetsTypeFragment, int i) {
        this.callbackId = i;
        this.fragment = financialAssetsTypeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.callbackId;
        FinancialAssetsTypeFragment financialAssetsTypeFragment = this.fragment;
        // 0 is state changes and 1 is chart entry clicks. Every other id, negative ones included,
        // falls through to filter selection.
        switch (i) {
            case 0:
                // The argument type must match the id: a state for 0, an Integer for the others. A
                // mismatch throws ClassCastException.
                return FinancialAssetsTypeFragment.onStateChanged$lambda$2(financialAssetsTypeFragment, (FinancialAssetsTypeState) obj);
            case 1:
                return FinancialAssetsTypeFragment.onChartEntryClick$lambda$6(financialAssetsTypeFragment, (Integer) obj);
            default:
                return FinancialAssetsTypeFragment.onFilterSelected$lambda$8(financialAssetsTypeFragment, (Integer) obj);
        }
    }
}
