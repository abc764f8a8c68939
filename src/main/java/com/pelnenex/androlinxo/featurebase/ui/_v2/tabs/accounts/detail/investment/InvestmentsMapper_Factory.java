package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment;

import app.dialog.ResourceProvider;

import premium.UserPremiumChecker;

import ri.do_;

import app.di.if__2;

/**
 * Each get() returns a fresh InvestmentsMapper built from the values the providers return at that
 * moment.
 */
public final class InvestmentsMapper_Factory implements if__2<InvestmentsMapper> {
  private final do_<UserPremiumChecker> isUserPremiumProvider;

  private final do_<ResourceProvider> resProvider;

  public InvestmentsMapper_Factory(do_<UserPremiumChecker> isUserPremiumProvider,
      do_<ResourceProvider> resProvider) {
    this.isUserPremiumProvider = isUserPremiumProvider;
    this.resProvider = resProvider;
  }

  @Override
  public InvestmentsMapper get() {
    // Arguments are resolved left to right, premium checker first, to match the constructor's
    // parameter order.
    return newInstance(isUserPremiumProvider.get(), resProvider.get());
  }

  public static InvestmentsMapper_Factory create(
      do_<UserPremiumChecker> isUserPremiumProvider,
      do_<ResourceProvider> resProvider) {
    return new InvestmentsMapper_Factory(isUserPremiumProvider, resProvider);
  }

  public static InvestmentsMapper newInstance(UserPremiumChecker isUserPremium,
      ResourceProvider res) {
    return new InvestmentsMapper(isUserPremium, res);
  }
}
