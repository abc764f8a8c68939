/*
 * Fills three fields of a TransferDestinationAccountsFragment (resource provider, preference
 * repository and tracker) from providers passed in at construction. injectMembers reads each
 * provider once and routes the value through its static inject method, in the order res,
 * prefRepository, tracker. Those static methods only assign the field, so they can also seed a
 * fragment with values built by hand.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination;

import app.dialog.ResourceProvider;
import dagger.MembersInjector;
import app.di.Provider2;
import tracking.Tracker2;
import observers.Observer;

public final class TransferDestinationAccountsFragment_MembersInjector implements MembersInjector<TransferDestinationAccountsFragment> {
  private final Provider2<ResourceProvider> resProvider;

  /**
   * This provider is typed as Observer, and the fragment's prefRepository field receives that
   * Observer with no cast.
   */
  private final Provider2<Observer> prefRepositoryProvider;

  private final Provider2<Tracker2> trackerProvider;

  public TransferDestinationAccountsFragment_MembersInjector(
      Provider2<ResourceProvider> resProvider, Provider2<Observer> prefRepositoryProvider,
      Provider2<Tracker2> trackerProvider) {
    this.resProvider = resProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TransferDestinationAccountsFragment> create(
      Provider2<ResourceProvider> resProvider, Provider2<Observer> prefRepositoryProvider,
      Provider2<Tracker2> trackerProvider) {
    return new TransferDestinationAccountsFragment_MembersInjector(resProvider, prefRepositoryProvider, trackerProvider);
  }

  public static void injectPrefRepository(TransferDestinationAccountsFragment instance,
      Observer prefRepository) {
    instance.prefRepository = prefRepository;
  }

  public static void injectRes(TransferDestinationAccountsFragment instance,
      ResourceProvider res) {
    instance.res = res;
  }

  public static void injectTracker(TransferDestinationAccountsFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(TransferDestinationAccountsFragment instance) {
    // Each call queries all three providers anew, and a provider that throws leaves the later
    // fields unset.
    injectRes(instance, resProvider.get());
    injectPrefRepository(instance, prefRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }
}
