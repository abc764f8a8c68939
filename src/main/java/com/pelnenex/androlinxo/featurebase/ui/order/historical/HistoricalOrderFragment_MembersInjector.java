/*
 * Fills two fields of a HistoricalOrderFragment from two providers held by this injector.
 * injectMembers pulls one value from each Provider and hands it to a static setter, which writes
 * the fragment's field directly. The setters can also be called on their own to set one field
 * without going through a provider.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical;

import dagger.MembersInjector;

import javax.inject.Provider;

import tracking.Tracker2;

import observers.Observer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoricalOrderFragment_MembersInjector implements MembersInjector<HistoricalOrderFragment> {
  private final Provider<Observer> prefRepositoryProvider;

  private final Provider<Tracker2> trackerProvider;

  public HistoricalOrderFragment_MembersInjector(Provider<Observer> prefRepositoryProvider,
      Provider<Tracker2> trackerProvider) {
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<HistoricalOrderFragment> create(
      Provider<Observer> prefRepositoryProvider,
      Provider<Tracker2> trackerProvider) {
    return new HistoricalOrderFragment_MembersInjector(prefRepositoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(HistoricalOrderFragment instance) {
    // Both providers are asked again on every call, so injecting twice fetches twice. If the first
    // get() throws, the tracker field is left as it was.
    injectPrefRepository(instance, prefRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPrefRepository(HistoricalOrderFragment instance,
      Observer prefRepository) {
    instance.prefRepository = prefRepository;
  }

  public static void injectTracker(HistoricalOrderFragment instance,
      Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
