/*
 * Creates a GetTransactionDetail from a CategoriesRepository and an AccountFinder, fetched from
 * the two stored providers each time get is called. There is no field injection step, so
 * newInstance alone yields a fully built object for callers that already hold both dependencies.
 * create only wraps the providers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import account.AccountFinder;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.categories.CategoriesRepository;

public final class GetTransactionDetail_Factory implements ScopedFactory<GetTransactionDetail> {
  private final Provider2<CategoriesRepository> categoriesRepositoryInterfaceProvider;

  private final Provider2<AccountFinder> getBankAccountProvider;

  public GetTransactionDetail_Factory(
      Provider2<CategoriesRepository> categoriesRepositoryInterfaceProvider,
      Provider2<AccountFinder> getBankAccountProvider) {
    this.categoriesRepositoryInterfaceProvider = categoriesRepositoryInterfaceProvider;
    this.getBankAccountProvider = getBankAccountProvider;
  }

  @Override
  public GetTransactionDetail get() {
    // A new object is constructed on every call; the factory keeps no instance of its own.
    return newInstance(categoriesRepositoryInterfaceProvider.get(), getBankAccountProvider.get());
  }

  public static GetTransactionDetail_Factory create(
      Provider2<CategoriesRepository> categoriesRepositoryInterfaceProvider,
      Provider2<AccountFinder> getBankAccountProvider) {
    return new GetTransactionDetail_Factory(categoriesRepositoryInterfaceProvider, getBankAccountProvider);
  }

  public static GetTransactionDetail newInstance(
      CategoriesRepository categoriesRepositoryInterface, AccountFinder getBankAccount) {
    return new GetTransactionDetail(categoriesRepositoryInterface, getBankAccount);
  }
}
