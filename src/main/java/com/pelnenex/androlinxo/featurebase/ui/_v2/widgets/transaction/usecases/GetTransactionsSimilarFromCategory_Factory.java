/*
 * Builds GetTransactionsSimilarFromCategory from a user repository, a category repository, a
 * TransactionsContextStore and a GetTransactionsSimilarFromCategoryMapper, all passed to its
 * constructor. The four providers are stored at construction, and get asks each once and returns a
 * new use case per call, with no later field injection. The mapper arrives through a provider like
 * the other three, so whether it is shared depends on that provider's binding.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.categories.TransactionsContextStore;

import app.categories.CategoriesRepository;

import user.UserRepository;

public final class GetTransactionsSimilarFromCategory_Factory implements ScopedFactory<GetTransactionsSimilarFromCategory> {
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<CategoriesRepository> categoryRepositoryProvider;

  /**
   * Named getTransactionsProvider but supplies a TransactionsContextStore, which is what the
   * constructor's third parameter takes.
   */
  private final Provider2<TransactionsContextStore> getTransactionsProvider;

  private final Provider2<GetTransactionsSimilarFromCategoryMapper> getTransactionsSimilarFromCategoryMapperProvider;

  public GetTransactionsSimilarFromCategory_Factory(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<CategoriesRepository> categoryRepositoryProvider,
      Provider2<TransactionsContextStore> getTransactionsProvider,
      Provider2<GetTransactionsSimilarFromCategoryMapper> getTransactionsSimilarFromCategoryMapperProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.getTransactionsProvider = getTransactionsProvider;
    this.getTransactionsSimilarFromCategoryMapperProvider = getTransactionsSimilarFromCategoryMapperProvider;
  }

  @Override
  public GetTransactionsSimilarFromCategory get() {
    // The category repository comes from its own provider, separate from the one the mapper's
    // factory uses. The use case and its mapper may therefore hold different repository instances
    // unless both providers are bound to one.
    return newInstance(userRepositoryInterfaceProvider.get(), categoryRepositoryProvider.get(), getTransactionsProvider.get(), getTransactionsSimilarFromCategoryMapperProvider.get());
  }

  public static GetTransactionsSimilarFromCategory_Factory create(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<CategoriesRepository> categoryRepositoryProvider,
      Provider2<TransactionsContextStore> getTransactionsProvider,
      Provider2<GetTransactionsSimilarFromCategoryMapper> getTransactionsSimilarFromCategoryMapperProvider) {
    return new GetTransactionsSimilarFromCategory_Factory(userRepositoryInterfaceProvider, categoryRepositoryProvider, getTransactionsProvider, getTransactionsSimilarFromCategoryMapperProvider);
  }

  public static GetTransactionsSimilarFromCategory newInstance(
      UserRepository userRepositoryInterface, CategoriesRepository categoryRepository,
      TransactionsContextStore getTransactions,
      GetTransactionsSimilarFromCategoryMapper getTransactionsSimilarFromCategoryMapper) {
    return new GetTransactionsSimilarFromCategory(userRepositoryInterface, categoryRepository, getTransactions, getTransactionsSimilarFromCategoryMapper);
  }
}
