/*
 * Builds GetFinancialDetailsInvestments objects from two providers, one yielding a
 * NullableAccountFinder and one yielding a GetConnectionById. The constructor and create only
 * store the providers. Each get call fetches from both and passes the results to newInstance,
 * which hands them to the constructor in the same order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetConnectionById;

import account.NullableAccountFinder;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class GetFinancialDetailsInvestments_Factory implements ScopedFactory<GetFinancialDetailsInvestments> {

    /**
     * This provider is named for getting an account by id, but it must yield a
     * NullableAccountFinder, as the cast in get requires.
     */
    private final Provider2 getAccountByIdProvider;
    private final Provider2 getConnectionByIdProvider;

    public GetFinancialDetailsInvestments_Factory(Provider2 getAccountByIdProvider, Provider2 getConnectionByIdProvider) {
        this.getAccountByIdProvider = getAccountByIdProvider;
        this.getConnectionByIdProvider = getConnectionByIdProvider;
    }

    public static GetFinancialDetailsInvestments_Factory create(Provider2 getAccountByIdProvider, Provider2 getConnectionByIdProvider) {
        return new GetFinancialDetailsInvestments_Factory(getAccountByIdProvider, getConnectionByIdProvider);
    }

    public static GetFinancialDetailsInvestments newInstance(NullableAccountFinder nullableAccountFinder, GetConnectionById getConnectionById) {
        return new GetFinancialDetailsInvestments(nullableAccountFinder, getConnectionById);
    }

    @Override
    public GetFinancialDetailsInvestments get() {
        // Both providers are read on every call, in parameter order, so swapping them at
        // construction fails here with ClassCastException.
        return newInstance((NullableAccountFinder) this.getAccountByIdProvider.get(), (GetConnectionById) this.getConnectionByIdProvider.get());
    }
}
