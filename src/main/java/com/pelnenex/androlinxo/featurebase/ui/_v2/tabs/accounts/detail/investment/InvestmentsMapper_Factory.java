/*
 * Builds an InvestmentsMapper from a UserPremiumChecker and a ResourceProvider. get resolves both
 * providers, the premium checker first, and constructs a new mapper on every call, so any sharing
 * of mappers must come from whatever wraps this factory. newInstance skips the providers for
 * callers that already hold both values.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment;

import app.dialog.ResourceProvider;

import premium.UserPremiumChecker;

import app.di.Provider2;

import dagger.internal.Factory;

public final class InvestmentsMapper_Factory implements Factory<InvestmentsMapper> {
  private final Provider2<UserPremiumChecker> isUserPremiumProvider;

  private final Provider2<ResourceProvider> resProvider;

  public InvestmentsMapper_Factory(Provider2<UserPremiumChecker> isUserPremiumProvider,
      Provider2<ResourceProvider> resProvider) {
    this.isUserPremiumProvider = isUserPremiumProvider;
    this.resProvider = resProvider;
  }

  @Override
  public InvestmentsMapper get() {
    return newInstance(isUserPremiumProvider.get(), resProvider.get());
  }

  public static InvestmentsMapper_Factory create(
      Provider2<UserPremiumChecker> isUserPremiumProvider,
      Provider2<ResourceProvider> resProvider) {
    return new InvestmentsMapper_Factory(isUserPremiumProvider, resProvider);
  }

  public static InvestmentsMapper newInstance(UserPremiumChecker isUserPremium,
      ResourceProvider res) {
    return new InvestmentsMapper(isUserPremium, res);
  }
}
