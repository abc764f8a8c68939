/*
 * Builds TransferScreen instances by pulling an Observable of TransferScreenData and a
 * TransferWorkflow from two providers and passing both to the TransferScreen constructor. create
 * wraps the providers in a factory. get hands them to provideInstance, which reads each provider
 * once per call. newTransferScreen builds a screen from values the caller already holds, with no
 * providers involved.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer.TransferWorkflow;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class TransferScreen_Factory implements Factory<TransferScreen> {
  private final Provider<Observable<TransferScreen.TransferScreenData>> screenDataProvider;

  private final Provider<TransferWorkflow> eventHandlerProvider;

  public TransferScreen_Factory(
      Provider<Observable<TransferScreen.TransferScreenData>> screenDataProvider,
      Provider<TransferWorkflow> eventHandlerProvider) {
    this.screenDataProvider = screenDataProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public TransferScreen get() {
    return provideInstance(screenDataProvider, eventHandlerProvider);
  }

  public static TransferScreen provideInstance(
      Provider<Observable<TransferScreen.TransferScreenData>> screenDataProvider,
      Provider<TransferWorkflow> eventHandlerProvider) {
    // Providers are read in argument order, the screen data first and then the workflow, and only
    // when a screen is requested.
    return new TransferScreen(screenDataProvider.get(), eventHandlerProvider.get());
  }

  public static TransferScreen_Factory create(
      Provider<Observable<TransferScreen.TransferScreenData>> screenDataProvider,
      Provider<TransferWorkflow> eventHandlerProvider) {
    return new TransferScreen_Factory(screenDataProvider, eventHandlerProvider);
  }

  public static TransferScreen newTransferScreen(
      Observable<TransferScreen.TransferScreenData> screenData, TransferWorkflow eventHandler) {
    return new TransferScreen(screenData, eventHandler);
  }
}
