package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails;

import app.account.subtype.AccountsRepository;

import ri.do_;

import app.di.if__2;

/**
 * Each get() constructs a new WealthDetailsTabMapper. The AccountsRepository passed in is whatever
 * the provider returns at that moment.
 */
public final class WealthDetailsTabMapper_Factory implements if__2<WealthDetailsTabMapper> {
  private final do_<AccountsRepository> accountsRepositoryProvider;

  public WealthDetailsTabMapper_Factory(do_<AccountsRepository> accountsRepositoryProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
  }

  @Override
  public WealthDetailsTabMapper get() {
    return newInstance(accountsRepositoryProvider.get());
  }

  public static WealthDetailsTabMapper_Factory create(
      do_<AccountsRepository> accountsRepositoryProvider) {
    return new WealthDetailsTabMapper_Factory(accountsRepositoryProvider);
  }

  public static WealthDetailsTabMapper newInstance(AccountsRepository accountsRepository) {
    return new WealthDetailsTabMapper(accountsRepository);
  }
}
