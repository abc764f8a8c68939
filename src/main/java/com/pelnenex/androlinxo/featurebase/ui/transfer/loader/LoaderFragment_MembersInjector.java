/*
 * Fills the tracker field of a LoaderFragment: create or the constructor keeps the provider, and
 * each injectMembers call reads it once and stores the value through injectTracker.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader;

import tracking.Tracker2;

import dagger.MembersInjector;

public final class LoaderFragment_MembersInjector implements MembersInjector<LoaderFragment> {
  private final app.di.Provider2 trackerProvider;

  public LoaderFragment_MembersInjector(app.di.Provider2 trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<LoaderFragment> create(app.di.Provider2 trackerProvider) {
    return new LoaderFragment_MembersInjector(trackerProvider);
  }

  public static void injectTracker(LoaderFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(LoaderFragment instance) {
    // A value that is not a Tracker2 makes this cast throw before the field changes.
    injectTracker(instance, (Tracker2) trackerProvider.get());
  }
}
