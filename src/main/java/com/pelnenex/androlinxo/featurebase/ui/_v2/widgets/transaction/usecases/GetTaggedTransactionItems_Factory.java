/*
 * Builds GetTaggedTransactionItems in two steps. Five dependencies go through the constructor, and
 * a GetAdType is then set as a field through
 * GetTaggedTransactionItems_MembersInjector.injectGetAdType. The six providers are held from
 * construction, and get asks each of them on every call, so whether instances are shared across
 * calls depends on how those providers are bound. newInstance does only the constructor step and
 * leaves getAdType unset.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import ads.GetAdType;

import app.account2.AccountLabelResolver;

import account.AccountFinder;

import app.categories2.CategoryNameResolver;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.categories.CategoriesRepository;

import user.UserRepository;

public final class GetTaggedTransactionItems_Factory implements ScopedFactory<GetTaggedTransactionItems> {
  private final Provider2<CategoriesRepository> categoriesRepositoryInterfaceProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<AccountLabelResolver> getSearchParamsAccountNameProvider;

  private final Provider2<CategoryNameResolver> getCategoryNameProvider;

  private final Provider2<AccountFinder> getBankAccountProvider;

  private final Provider2<GetAdType> getAdTypeProvider;

  public GetTaggedTransactionItems_Factory(
      Provider2<CategoriesRepository> categoriesRepositoryInterfaceProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<AccountLabelResolver> getSearchParamsAccountNameProvider,
      Provider2<CategoryNameResolver> getCategoryNameProvider,
      Provider2<AccountFinder> getBankAccountProvider,
      Provider2<GetAdType> getAdTypeProvider) {
    this.categoriesRepositoryInterfaceProvider = categoriesRepositoryInterfaceProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getSearchParamsAccountNameProvider = getSearchParamsAccountNameProvider;
    this.getCategoryNameProvider = getCategoryNameProvider;
    this.getBankAccountProvider = getBankAccountProvider;
    this.getAdTypeProvider = getAdTypeProvider;
  }

  @Override
  public GetTaggedTransactionItems get() {
    // Arguments follow the constructor's parameter order. The five types all differ, so swapping
    // two of them fails to compile rather than mixing dependencies up.
    GetTaggedTransactionItems instance = newInstance(categoriesRepositoryInterfaceProvider.get(), userRepositoryInterfaceProvider.get(), getSearchParamsAccountNameProvider.get(), getCategoryNameProvider.get(), getBankAccountProvider.get());
    // Field injection runs only after the constructor returns, so getAdType is still unset while
    // the constructor runs and cannot be used there.
    GetTaggedTransactionItems_MembersInjector.injectGetAdType(instance, getAdTypeProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers; nothing is fetched until get is called.
   */
  public static GetTaggedTransactionItems_Factory create(
      Provider2<CategoriesRepository> categoriesRepositoryInterfaceProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<AccountLabelResolver> getSearchParamsAccountNameProvider,
      Provider2<CategoryNameResolver> getCategoryNameProvider,
      Provider2<AccountFinder> getBankAccountProvider,
      Provider2<GetAdType> getAdTypeProvider) {
    return new GetTaggedTransactionItems_Factory(categoriesRepositoryInterfaceProvider, userRepositoryInterfaceProvider, getSearchParamsAccountNameProvider, getCategoryNameProvider, getBankAccountProvider, getAdTypeProvider);
  }

  /**
   * Covers the constructor step alone. The returned object has no GetAdType until injectGetAdType
   * is called on it.
   */
  public static GetTaggedTransactionItems newInstance(CategoriesRepository categoriesRepositoryInterface,
      UserRepository userRepositoryInterface, AccountLabelResolver getSearchParamsAccountName,
      CategoryNameResolver getCategoryName, AccountFinder getBankAccount) {
    return new GetTaggedTransactionItems(categoriesRepositoryInterface, userRepositoryInterface, getSearchParamsAccountName, getCategoryName, getBankAccount);
  }
}
