/*
 * Sets a TransferResultFragment's ResourceProvider and Tracker2 fields from two providers given at
 * construction. injectMembers fetches one value from each provider and passes it to a static
 * setter that assigns the field directly. The setters can also set a field alone, for example to
 * place a substitute tracker.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.result;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tracking.Tracker2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransferResultFragment_MembersInjector implements MembersInjector<TransferResultFragment> {
  private final Provider<ResourceProvider> resProvider;

  private final Provider<Tracker2> trackerProvider;

  public TransferResultFragment_MembersInjector(Provider<ResourceProvider> resProvider,
      Provider<Tracker2> trackerProvider) {
    this.resProvider = resProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TransferResultFragment> create(
      Provider<ResourceProvider> resProvider,
      Provider<Tracker2> trackerProvider) {
    return new TransferResultFragment_MembersInjector(resProvider, trackerProvider);
  }

  @Override
  public void injectMembers(TransferResultFragment instance) {
    // res is assigned before tracker. If resProvider.get() throws, neither field changes, and if
    // trackerProvider.get() throws, only res has been updated.
    injectRes(instance, resProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectRes(TransferResultFragment instance,
      ResourceProvider res) {
    instance.res = res;
  }

  public static void injectTracker(TransferResultFragment instance,
      Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
