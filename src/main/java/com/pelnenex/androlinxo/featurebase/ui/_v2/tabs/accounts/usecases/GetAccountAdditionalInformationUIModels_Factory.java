package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.rule.AccountRuleEvaluator;

import additionalinfo.messages.AdditionalInformationUiMapper;

import ri.do_;

import app.di.if__2;

/**
 * Builds GetAccountAdditionalInformationUIModels from a rule evaluator and a UI mapper. The
 * parameter names differ from the type names, and only the types bind each argument to the
 * constructor.
 */
public final class GetAccountAdditionalInformationUIModels_Factory implements if__2<GetAccountAdditionalInformationUIModels> {
  private final do_<AccountRuleEvaluator> getAdditionalAccountInformationProvider;

  private final do_<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider;

  public GetAccountAdditionalInformationUIModels_Factory(
      do_<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      do_<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider) {
    this.getAdditionalAccountInformationProvider = getAdditionalAccountInformationProvider;
    this.getAdditionalInformationUIModelForBankAccountProvider = getAdditionalInformationUIModelForBankAccountProvider;
  }

  @Override
  public GetAccountAdditionalInformationUIModels get() {
    // Both dependencies are fetched on every call, so each returned instance holds whatever the
    // two providers hand out at that moment.
    return newInstance(getAdditionalAccountInformationProvider.get(), getAdditionalInformationUIModelForBankAccountProvider.get());
  }

  public static GetAccountAdditionalInformationUIModels_Factory create(
      do_<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      do_<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider) {
    return new GetAccountAdditionalInformationUIModels_Factory(getAdditionalAccountInformationProvider, getAdditionalInformationUIModelForBankAccountProvider);
  }

  public static GetAccountAdditionalInformationUIModels newInstance(
      AccountRuleEvaluator getAdditionalAccountInformation,
      AdditionalInformationUiMapper getAdditionalInformationUIModelForBankAccount) {
    return new GetAccountAdditionalInformationUIModels(getAdditionalAccountInformation, getAdditionalInformationUIModelForBankAccount);
  }
}
