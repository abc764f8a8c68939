/*
 * Creates GetTransactionsSimilarFromCategoryMapper. Its only dependency is a CategoriesRepository,
 * taken from the stored provider on each call to get. GetTransactionsSimilarFromCategory_Factory
 * takes mappers through a provider of this type.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.categories.CategoriesRepository;

public final class GetTransactionsSimilarFromCategoryMapper_Factory implements ScopedFactory<GetTransactionsSimilarFromCategoryMapper> {
  private final Provider2<CategoriesRepository> catRepositoryProvider;

  public GetTransactionsSimilarFromCategoryMapper_Factory(
      Provider2<CategoriesRepository> catRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public GetTransactionsSimilarFromCategoryMapper get() {
    return newInstance(catRepositoryProvider.get());
  }

  public static GetTransactionsSimilarFromCategoryMapper_Factory create(
      Provider2<CategoriesRepository> catRepositoryProvider) {
    return new GetTransactionsSimilarFromCategoryMapper_Factory(catRepositoryProvider);
  }

  /**
   * No injection step follows, so this is a complete construction path on its own.
   */
  public static GetTransactionsSimilarFromCategoryMapper newInstance(
      CategoriesRepository catRepository) {
    return new GetTransactionsSimilarFromCategoryMapper(catRepository);
  }
}
