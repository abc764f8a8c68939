/*
 * Hands Dagger GetFinancialAssetsCategoryByInvestments use cases, each wired to a
 * GetFinancialInvestments taken from the stored provider. Control runs from get through the
 * provider's get to newInstance and then to the use case's constructor. The factory keeps only the
 * provider, so one factory can serve any number of get calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFinancialAssetsCategoryByInvestments_Factory implements Factory<GetFinancialAssetsCategoryByInvestments> {
  /**
   * A provider is stored instead of a finished GetFinancialInvestments, so the dependency is
   * resolved on each get rather than when the factory is built.
   */
  private final Provider<GetFinancialInvestments> getFinancialInvestmentsProvider;

  public GetFinancialAssetsCategoryByInvestments_Factory(
      Provider<GetFinancialInvestments> getFinancialInvestmentsProvider) {
    this.getFinancialInvestmentsProvider = getFinancialInvestmentsProvider;
  }

  public static GetFinancialAssetsCategoryByInvestments_Factory create(
      Provider<GetFinancialInvestments> getFinancialInvestmentsProvider) {
    return new GetFinancialAssetsCategoryByInvestments_Factory(getFinancialInvestmentsProvider);
  }

  public static GetFinancialAssetsCategoryByInvestments newInstance(
      GetFinancialInvestments getFinancialInvestments) {
    return new GetFinancialAssetsCategoryByInvestments(getFinancialInvestments);
  }

  @Override
  public GetFinancialAssetsCategoryByInvestments get() {
    // Every call creates a new use case around a freshly provided dependency.
    return newInstance(getFinancialInvestmentsProvider.get());
  }
}
