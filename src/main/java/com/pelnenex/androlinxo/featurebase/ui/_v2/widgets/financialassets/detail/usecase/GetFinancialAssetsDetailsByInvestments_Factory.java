/*
 * Builds GetFinancialAssetsDetailsByInvestments objects from one provider. The factory keeps the
 * provider it was created with. Each get call asks that provider for a
 * GetFinancialDetailsInvestments and passes it to newInstance, so every call makes a new use case.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class GetFinancialAssetsDetailsByInvestments_Factory implements ScopedFactory<GetFinancialAssetsDetailsByInvestments> {

    private final Provider2 getFinancialDetailsInvestmentsProvider;

    public GetFinancialAssetsDetailsByInvestments_Factory(Provider2 getFinancialDetailsInvestmentsProvider) {
        this.getFinancialDetailsInvestmentsProvider = getFinancialDetailsInvestmentsProvider;
    }

    public static GetFinancialAssetsDetailsByInvestments_Factory create(Provider2 getFinancialDetailsInvestmentsProvider) {
        return new GetFinancialAssetsDetailsByInvestments_Factory(getFinancialDetailsInvestmentsProvider);
    }

    public static GetFinancialAssetsDetailsByInvestments newInstance(GetFinancialDetailsInvestments getFinancialDetailsInvestments) {
        return new GetFinancialAssetsDetailsByInvestments(getFinancialDetailsInvestments);
    }

    @Override
    public GetFinancialAssetsDetailsByInvestments get() {
        // The provider is untyped, so this cast is where a wrongly wired provider would throw
        // ClassCastException.
        return newInstance((GetFinancialDetailsInvestments) this.getFinancialDetailsInvestmentsProvider.get());
    }
}
