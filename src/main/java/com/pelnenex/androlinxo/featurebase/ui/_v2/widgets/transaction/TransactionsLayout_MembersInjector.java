package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction;

import app.categories.CategoriesRepository;
import app.categories.TransactionCheckLimiter;
import app.marker5.TransactionsRepositoryInterface;
import tracking.Tracker2;

/**
 * Sets the collaborators of a TransactionsLayout, which builds itself from the DI root in init()
 * (a view is not created by the graph). The transactions repository comes from an untyped provider.
 */
public final class TransactionsLayout_MembersInjector {

  private TransactionsLayout_MembersInjector() {
  }

  public static void injectCanCheckTransaction(TransactionsLayout instance, TransactionCheckLimiter canCheckTransaction) {
    instance.canCheckTransaction = canCheckTransaction;
  }

  public static void injectTracker(TransactionsLayout instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectTransactionsRepositoryInterface(TransactionsLayout instance, Object transactionsRepositoryInterface) {
    instance.transactionsRepositoryInterface = (TransactionsRepositoryInterface) transactionsRepositoryInterface;
  }

  public static void injectCategoriesRepositoryInterface(TransactionsLayout instance, CategoriesRepository categoriesRepositoryInterface) {
    instance.categoriesRepositoryInterface = categoriesRepositoryInterface;
  }
}
