/*
 * Produces a WealthDetailsTabMapper around an AccountsRepository. Each get call asks the stored
 * provider for a repository and wraps it in a new mapper. The constructor and create only store
 * the provider, and newInstance builds the mapper from a repository the caller supplies.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails;

import app.account.subtype.AccountsRepository;

import app.di.Provider2;

import dagger.internal.Factory;

public final class WealthDetailsTabMapper_Factory implements Factory<WealthDetailsTabMapper> {
  private final Provider2<AccountsRepository> accountsRepositoryProvider;

  public WealthDetailsTabMapper_Factory(Provider2<AccountsRepository> accountsRepositoryProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
  }

  @Override
  public WealthDetailsTabMapper get() {
    return newInstance(accountsRepositoryProvider.get());
  }

  public static WealthDetailsTabMapper_Factory create(
      Provider2<AccountsRepository> accountsRepositoryProvider) {
    return new WealthDetailsTabMapper_Factory(accountsRepositoryProvider);
  }

  public static WealthDetailsTabMapper newInstance(AccountsRepository accountsRepository) {
    return new WealthDetailsTabMapper(accountsRepository);
  }
}
