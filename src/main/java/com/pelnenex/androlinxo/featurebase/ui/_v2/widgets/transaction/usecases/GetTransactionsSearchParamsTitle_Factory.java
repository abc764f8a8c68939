/*
 * Builds GetTransactionsSearchParamsTitle from six dependencies, all passed through its
 * constructor: a user repository, a TotalBalanceCalculator, an AccountFinder, an AlvoLixViewModel,
 * an AccountLabelResolver and a CategoryNameResolver. The factory only stores the six providers,
 * and get constructs a new object per call. Unlike the mapper and tagged-items factories beside
 * it, no field is injected after construction, so newInstance alone returns a complete object.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import account.AccountFinder;

import account.TotalBalanceCalculator;

import app.account2.AccountLabelResolver;

import app.categories2.CategoryNameResolver;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.lorsadex.AlvoLixViewModel;

import user.UserRepository;

public final class GetTransactionsSearchParamsTitle_Factory implements ScopedFactory<GetTransactionsSearchParamsTitle> {
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<TotalBalanceCalculator> getBankAccountBalanceProvider;

  private final Provider2<AccountFinder> getBankAccountProvider;

  /**
   * Named cytaVoManagerProvider but typed as a provider of AlvoLixViewModel. The type, not the
   * name, decides what gets injected.
   */
  private final Provider2<AlvoLixViewModel> cytaVoManagerProvider;

  private final Provider2<AccountLabelResolver> getSearchParamsAccountNameProvider;

  private final Provider2<CategoryNameResolver> getCategoryNameProvider;

  public GetTransactionsSearchParamsTitle_Factory(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TotalBalanceCalculator> getBankAccountBalanceProvider,
      Provider2<AccountFinder> getBankAccountProvider,
      Provider2<AlvoLixViewModel> cytaVoManagerProvider,
      Provider2<AccountLabelResolver> getSearchParamsAccountNameProvider,
      Provider2<CategoryNameResolver> getCategoryNameProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getBankAccountBalanceProvider = getBankAccountBalanceProvider;
    this.getBankAccountProvider = getBankAccountProvider;
    this.cytaVoManagerProvider = cytaVoManagerProvider;
    this.getSearchParamsAccountNameProvider = getSearchParamsAccountNameProvider;
    this.getCategoryNameProvider = getCategoryNameProvider;
  }

  @Override
  public GetTransactionsSearchParamsTitle get() {
    // All six providers are asked on every call, in constructor order. The
    // AlvoLixViewModel comes from a provider like any other dependency, so which
    // instance arrives depends on how that provider is bound.
    return newInstance(userRepositoryInterfaceProvider.get(), getBankAccountBalanceProvider.get(), getBankAccountProvider.get(), cytaVoManagerProvider.get(), getSearchParamsAccountNameProvider.get(), getCategoryNameProvider.get());
  }

  /**
   * Argument order here is the order of this factory's constructor, which matches newInstance. A
   * change to one list must be mirrored in the others.
   */
  public static GetTransactionsSearchParamsTitle_Factory create(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TotalBalanceCalculator> getBankAccountBalanceProvider,
      Provider2<AccountFinder> getBankAccountProvider,
      Provider2<AlvoLixViewModel> cytaVoManagerProvider,
      Provider2<AccountLabelResolver> getSearchParamsAccountNameProvider,
      Provider2<CategoryNameResolver> getCategoryNameProvider) {
    return new GetTransactionsSearchParamsTitle_Factory(userRepositoryInterfaceProvider, getBankAccountBalanceProvider, getBankAccountProvider, cytaVoManagerProvider, getSearchParamsAccountNameProvider, getCategoryNameProvider);
  }

  /**
   * All six parameter types are distinct, so reordering arguments in get fails to compile rather
   * than silently mixing dependencies up.
   */
  public static GetTransactionsSearchParamsTitle newInstance(UserRepository userRepositoryInterface,
      TotalBalanceCalculator getBankAccountBalance, AccountFinder getBankAccount,
      AlvoLixViewModel cytaVoManager,
      AccountLabelResolver getSearchParamsAccountName, CategoryNameResolver getCategoryName) {
    return new GetTransactionsSearchParamsTitle(userRepositoryInterface, getBankAccountBalance, getBankAccount, cytaVoManager, getSearchParamsAccountName, getCategoryName);
  }
}
