/*
 * Builds GetFinancialInvestments for Dagger from a NullableAccountFinder. That same
 * GetFinancialInvestments type is what the category, family and type factories in this package
 * draw from their providers, so this factory sits underneath all three.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase;

import account.NullableAccountFinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFinancialInvestments_Factory implements Factory<GetFinancialInvestments> {
  /**
   * Named getAccountByIdProvider, but it yields a NullableAccountFinder, which goes straight into
   * the constructor.
   */
  private final Provider<NullableAccountFinder> getAccountByIdProvider;

  public GetFinancialInvestments_Factory(
      Provider<NullableAccountFinder> getAccountByIdProvider) {
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  public static GetFinancialInvestments_Factory create(
      Provider<NullableAccountFinder> getAccountByIdProvider) {
    return new GetFinancialInvestments_Factory(getAccountByIdProvider);
  }

  public static GetFinancialInvestments newInstance(NullableAccountFinder getAccountById) {
    return new GetFinancialInvestments(getAccountById);
  }

  @Override
  public GetFinancialInvestments get() {
    // Each call does a fresh finder lookup and builds a new use case; nothing is kept between
    // calls.
    return newInstance(getAccountByIdProvider.get());
  }
}
