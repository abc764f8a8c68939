/*
 * Adapts one of three FinancialAssetsTypeFragment actions to a Kotlin one-argument function. The
 * id given at construction picks the action, so one class can serve as state observer, chart click
 * handler or filter updater.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        switch (i) {
            case 0:
                financialAssetsTypeFragment.onStateChanged((FinancialAssetsTypeState) obj);
                return Unit.INSTANCE;
            case 1:
                financialAssetsTypeFragment.onChartEntryClick((Integer) obj);
                return Unit.INSTANCE;
            // Any id other than 0 or 1 lands here and passes an Integer to the view model's
            // updateFilter. An argument of the wrong type throws at the cast.
            default:
                financialAssetsTypeFragment.getViewModel().updateFilter((Integer) obj);
                return Unit.INSTANCE;
        }
    }
}
