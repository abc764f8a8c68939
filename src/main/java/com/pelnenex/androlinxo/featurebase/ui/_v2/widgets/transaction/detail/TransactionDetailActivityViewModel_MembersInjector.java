/*
 * Fills the two transaction-lookup fields of an already-created TransactionDetailActivityViewModel
 * for Dagger members-injection. injectMembers pulls one value from each stored Provider, casts it
 * to the field's type and writes it straight into the view model. The public static inject methods
 * do the single field writes and can also be called on their own.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

import app.categories.RepositoryHolderAlt;
import app.categories.TransactionsContextStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionDetailActivityViewModel_MembersInjector implements MembersInjector {
    private final Provider getTransactionProvider;

    private final Provider getTransactionsProvider;

    /**
     * Takes the list-store provider before the single-transaction provider. Both parameters are
     * raw Provider types, so a swap compiles, and each cast in injectMembers throws
     * ClassCastException when a provider yields the wrong type.
     */
    public TransactionDetailActivityViewModel_MembersInjector(Provider getTransactionsProvider,
                                                              Provider getTransactionProvider) {
        this.getTransactionsProvider = getTransactionsProvider;
        this.getTransactionProvider = getTransactionProvider;
    }

    public static MembersInjector create(Provider getTransactionsProvider, Provider getTransactionProvider) {
        return new TransactionDetailActivityViewModel_MembersInjector(getTransactionsProvider, getTransactionProvider);
    }

    public static void injectGetTransaction(TransactionDetailActivityViewModel instance, RepositoryHolderAlt getTransaction) {
        instance.getTransaction = getTransaction;
    }

    public static void injectGetTransactions(TransactionDetailActivityViewModel instance, TransactionsContextStore getTransactions) {
        instance.getTransactions = getTransactions;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((TransactionDetailActivityViewModel) instance);
    }

    public void injectMembers(TransactionDetailActivityViewModel instance) {
        injectGetTransactions(instance, (TransactionsContextStore) getTransactionsProvider.get());
        injectGetTransaction(instance, (RepositoryHolderAlt) getTransactionProvider.get());
    }
}
