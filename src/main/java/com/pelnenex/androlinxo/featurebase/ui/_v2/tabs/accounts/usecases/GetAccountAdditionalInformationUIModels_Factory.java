/*
 * Builds GetAccountAdditionalInformationUIModels from two parts: an AccountRuleEvaluator and an
 * AdditionalInformationUiMapper. Providers for both are stored at construction. get resolves the
 * evaluator first, then the mapper, and passes them to newInstance, which calls the two-argument
 * constructor. A new use case is created on every get.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.rule.AccountRuleEvaluator;

import additionalinfo.messages.AdditionalInformationUiMapper;

import app.di.Provider2;

import dagger.internal.Factory;

public final class GetAccountAdditionalInformationUIModels_Factory implements Factory<GetAccountAdditionalInformationUIModels> {
  /**
   * Named after the constructor parameter it feeds, getAdditionalAccountInformation, although its
   * type is AccountRuleEvaluator.
   */
  private final Provider2<AccountRuleEvaluator> getAdditionalAccountInformationProvider;

  /**
   * This provider's name likewise matches the second constructor parameter,
   * getAdditionalInformationUIModelForBankAccount, while it yields an
   * AdditionalInformationUiMapper.
   */
  private final Provider2<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider;

  public GetAccountAdditionalInformationUIModels_Factory(
      Provider2<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      Provider2<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider) {
    this.getAdditionalAccountInformationProvider = getAdditionalAccountInformationProvider;
    this.getAdditionalInformationUIModelForBankAccountProvider = getAdditionalInformationUIModelForBankAccountProvider;
  }

  @Override
  public GetAccountAdditionalInformationUIModels get() {
    return newInstance(getAdditionalAccountInformationProvider.get(), getAdditionalInformationUIModelForBankAccountProvider.get());
  }

  public static GetAccountAdditionalInformationUIModels_Factory create(
      Provider2<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      Provider2<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider) {
    return new GetAccountAdditionalInformationUIModels_Factory(getAdditionalAccountInformationProvider, getAdditionalInformationUIModelForBankAccountProvider);
  }

  /**
   * The two argument types differ, so swapping them fails to compile.
   */
  public static GetAccountAdditionalInformationUIModels newInstance(
      AccountRuleEvaluator getAdditionalAccountInformation,
      AdditionalInformationUiMapper getAdditionalInformationUIModelForBankAccount) {
    return new GetAccountAdditionalInformationUIModels(getAdditionalAccountInformation, getAdditionalInformationUIModelForBankAccount);
  }
}
