/*
 * Sets the three injected fields of a TransactionDetailFragment (preferences, canCheckTransaction
 * and tracker) for Dagger members-injection. It reads one value from each stored Provider and
 * assigns it directly to the fragment, whose fields must therefore be reachable from this package.
 * injectMembers fills them in the order preferences, check limiter, tracker, and each static
 * inject method can also set one field on its own.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

import tracking.Tracker2;
import app.categories.TransactionCheckLimiter;
import observers.Observer;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionDetailFragment_MembersInjector implements MembersInjector {
    private final Provider canCheckTransactionProvider;

    private final Provider preferencesProvider;

    private final Provider trackerProvider;

    /**
     * The parameter order (preferences, canCheckTransaction, tracker) differs from the
     * alphabetical field order. All three are raw Providers, so a swapped argument is caught only
     * by the casts in injectMembers.
     */
    public TransactionDetailFragment_MembersInjector(Provider preferencesProvider,
                                                     Provider canCheckTransactionProvider, Provider trackerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.canCheckTransactionProvider = canCheckTransactionProvider;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector create(Provider preferencesProvider,
                                         Provider canCheckTransactionProvider, Provider trackerProvider) {
        return new TransactionDetailFragment_MembersInjector(preferencesProvider, canCheckTransactionProvider, trackerProvider);
    }

    public static void injectCanCheckTransaction(TransactionDetailFragment instance, TransactionCheckLimiter canCheckTransaction) {
        instance.canCheckTransaction = canCheckTransaction;
    }

    public static void injectPreferences(TransactionDetailFragment instance, Observer preferences) {
        instance.preferences = preferences;
    }

    public static void injectTracker(TransactionDetailFragment instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((TransactionDetailFragment) instance);
    }

    /**
     * If a get or cast throws, the fields already assigned earlier in this method stay set.
     */
    public void injectMembers(TransactionDetailFragment instance) {
        injectPreferences(instance, (Observer) preferencesProvider.get());
        injectCanCheckTransaction(instance, (TransactionCheckLimiter) canCheckTransactionProvider.get());
        injectTracker(instance, (Tracker2) trackerProvider.get());
    }
}
