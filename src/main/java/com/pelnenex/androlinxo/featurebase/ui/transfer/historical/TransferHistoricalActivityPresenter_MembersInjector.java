/*
 * Sets the one injected field of TransferHistoricalActivityPresenter: create or the constructor
 * keeps the provider, and each injectMembers call reads it once and stores the result in
 * setSnackbarState through the static setter.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical;

import dagger.MembersInjector;

import app.payment.FailingPaymentsHolder;

public final class TransferHistoricalActivityPresenter_MembersInjector implements MembersInjector<TransferHistoricalActivityPresenter> {
  private final app.di.Provider2 setSnackbarStateProvider;

  public TransferHistoricalActivityPresenter_MembersInjector(app.di.Provider2 setSnackbarStateProvider) {
    this.setSnackbarStateProvider = setSnackbarStateProvider;
  }

  public static MembersInjector<TransferHistoricalActivityPresenter> create(app.di.Provider2 setSnackbarStateProvider) {
    return new TransferHistoricalActivityPresenter_MembersInjector(setSnackbarStateProvider);
  }

  public static void injectSetSnackbarState(TransferHistoricalActivityPresenter instance, FailingPaymentsHolder setSnackbarState) {
    instance.setSnackbarState = setSnackbarState;
  }

  @Override
  public void injectMembers(TransferHistoricalActivityPresenter instance) {
    // The cast throws ClassCastException when the provider yields another type, while a null
    // result passes the cast and is stored unchanged.
    injectSetSnackbarState(instance, (FailingPaymentsHolder) setSnackbarStateProvider.get());
  }
}
