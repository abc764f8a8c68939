/*
 * Fills the tracker and prefRepository fields of a TransferHistoricalFragment from two providers
 * held since construction. Each injectMembers call asks each provider for a value once, casts it
 * and stores it through the static setters, which callers may also use directly.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical;

import tracking.Tracker2;

import dagger.MembersInjector;

import observers.Observer;

public final class TransferHistoricalFragment_MembersInjector implements MembersInjector<TransferHistoricalFragment> {
  private final app.di.Provider2 trackerProvider;

  private final app.di.Provider2 prefRepositoryProvider;

  public TransferHistoricalFragment_MembersInjector(app.di.Provider2 trackerProvider,
      app.di.Provider2 prefRepositoryProvider) {
    this.trackerProvider = trackerProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
  }

  public static MembersInjector<TransferHistoricalFragment> create(
      app.di.Provider2 trackerProvider, app.di.Provider2 prefRepositoryProvider) {
    return new TransferHistoricalFragment_MembersInjector(trackerProvider, prefRepositoryProvider);
  }

  public static void injectPrefRepository(TransferHistoricalFragment instance,
      Observer prefRepository) {
    instance.prefRepository = prefRepository;
  }

  public static void injectTracker(TransferHistoricalFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(TransferHistoricalFragment instance) {
    injectTracker(instance, (Tracker2) trackerProvider.get());
    // The prefRepository field is typed Observer, so this provider must yield an Observer, and
    // tracker is already set if this cast throws.
    injectPrefRepository(instance, (Observer) prefRepositoryProvider.get());
  }
}
