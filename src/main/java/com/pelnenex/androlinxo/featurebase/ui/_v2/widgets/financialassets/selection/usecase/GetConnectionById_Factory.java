/*
 * Builds GetConnectionById use cases for Dagger, passing each one whatever AccountsRepository its
 * provider yields at that moment.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase;

import app.account.subtype.AccountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetConnectionById_Factory implements Factory<GetConnectionById> {
  private final Provider<AccountsRepository> accountRepositoryProvider;

  public GetConnectionById_Factory(Provider<AccountsRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static GetConnectionById_Factory create(Provider<AccountsRepository> accountRepositoryProvider) {
    return new GetConnectionById_Factory(accountRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case directly, without going
   * through the provider.
   */
  public static GetConnectionById newInstance(AccountsRepository accountRepository) {
    return new GetConnectionById(accountRepository);
  }

  @Override
  public GetConnectionById get() {
    // The provider is asked again on each get, so whether two use cases share a repository depends
    // on how that provider is bound.
    return newInstance(accountRepositoryProvider.get());
  }
}
