/*
 * Hands Dagger GetFinancialAssetsTypeByInvestments use cases, each wired to a
 * GetFinancialInvestments taken from the stored provider. The path is get, then the provider's
 * get, then newInstance, then the constructor. Since only the provider is stored, one factory can
 * serve many get calls and keeps no earlier results.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFinancialAssetsTypeByInvestments_Factory implements Factory<GetFinancialAssetsTypeByInvestments> {
  /**
   * Kept as a provider so the dependency is resolved on each request, not when the factory is
   * built.
   */
  private final Provider<GetFinancialInvestments> getFinancialInvestmentsProvider;

  public GetFinancialAssetsTypeByInvestments_Factory(
      Provider<GetFinancialInvestments> getFinancialInvestmentsProvider) {
    this.getFinancialInvestmentsProvider = getFinancialInvestmentsProvider;
  }

  public static GetFinancialAssetsTypeByInvestments_Factory create(
      Provider<GetFinancialInvestments> getFinancialInvestmentsProvider) {
    return new GetFinancialAssetsTypeByInvestments_Factory(getFinancialInvestmentsProvider);
  }

  public static GetFinancialAssetsTypeByInvestments newInstance(
      GetFinancialInvestments getFinancialInvestments) {
    return new GetFinancialAssetsTypeByInvestments(getFinancialInvestments);
  }

  @Override
  public GetFinancialAssetsTypeByInvestments get() {
    // Builds a fresh use case each time, with no caching.
    return newInstance(getFinancialInvestmentsProvider.get());
  }
}
