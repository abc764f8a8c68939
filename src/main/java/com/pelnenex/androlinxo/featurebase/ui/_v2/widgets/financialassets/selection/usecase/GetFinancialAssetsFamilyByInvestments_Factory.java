/*
 * Hands Dagger GetFinancialAssetsFamilyByInvestments use cases, each built around a
 * GetFinancialInvestments from the stored provider. A request goes from get through the provider
 * to newInstance, which calls the constructor. Only the provider is kept, so the same factory
 * answers repeated get calls without holding earlier results.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFinancialAssetsFamilyByInvestments_Factory implements Factory<GetFinancialAssetsFamilyByInvestments> {
  /**
   * The dependency is held as a provider, so it is looked up on each get and not when the factory
   * is created.
   */
  private final Provider<GetFinancialInvestments> getFinancialInvestmentsProvider;

  public GetFinancialAssetsFamilyByInvestments_Factory(
      Provider<GetFinancialInvestments> getFinancialInvestmentsProvider) {
    this.getFinancialInvestmentsProvider = getFinancialInvestmentsProvider;
  }

  public static GetFinancialAssetsFamilyByInvestments_Factory create(
      Provider<GetFinancialInvestments> getFinancialInvestmentsProvider) {
    return new GetFinancialAssetsFamilyByInvestments_Factory(getFinancialInvestmentsProvider);
  }

  public static GetFinancialAssetsFamilyByInvestments newInstance(
      GetFinancialInvestments getFinancialInvestments) {
    return new GetFinancialAssetsFamilyByInvestments(getFinancialInvestments);
  }

  @Override
  public GetFinancialAssetsFamilyByInvestments get() {
    // A new use case on every call; this class never reuses one.
    return newInstance(getFinancialInvestmentsProvider.get());
  }
}
