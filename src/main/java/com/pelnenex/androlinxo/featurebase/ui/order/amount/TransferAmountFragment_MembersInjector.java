/*
 * Fills the navigator and hasBankConnectionRunning fields of a TransferAmountFragment from two
 * Provider2 instances. injectMembers gets a value from each, casts it to Navigator or
 * SyncStatusChecker and assigns it through the static inject methods, which may also be called
 * alone.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount;

import account.SyncStatusChecker;

import app.braze.Navigator;

import app.di.Provider2;

import dagger.MembersInjector;

public final class TransferAmountFragment_MembersInjector implements MembersInjector<TransferAmountFragment> {
    private final Provider2 hasBankConnectionRunningProvider;
    private final Provider2 navigatorProvider;

    /**
     * The first provider must yield a Navigator and the second a SyncStatusChecker. If they are
     * swapped, injectMembers throws ClassCastException at the first cast unless that object is
     * also a Navigator.
     */
    public TransferAmountFragment_MembersInjector(Provider2 navigatorProvider, Provider2 hasBankConnectionRunningProvider) {
        this.navigatorProvider = navigatorProvider;
        this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    }

    public static MembersInjector<TransferAmountFragment> create(Provider2 navigatorProvider, Provider2 hasBankConnectionRunningProvider) {
        return new TransferAmountFragment_MembersInjector(navigatorProvider, hasBankConnectionRunningProvider);
    }

    public static void injectHasBankConnectionRunning(TransferAmountFragment transferAmountFragment, SyncStatusChecker syncStatusChecker) {
        transferAmountFragment.hasBankConnectionRunning = syncStatusChecker;
    }

    public static void injectNavigator(TransferAmountFragment transferAmountFragment, Navigator navigator) {
        transferAmountFragment.navigator = navigator;
    }

    public void injectMembers(TransferAmountFragment transferAmountFragment) {
        injectNavigator(transferAmountFragment, (Navigator) this.navigatorProvider.get());
        injectHasBankConnectionRunning(transferAmountFragment, (SyncStatusChecker) this.hasBankConnectionRunningProvider.get());
    }
}
