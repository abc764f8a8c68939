/*
 * Sets the tracker of a TransferDefinitionFragment from its single provider. injectMembers calls
 * the provider on each injection, so each call may assign a new tracker, depending on the
 * provider.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition;

import tracking.Tracker2;

import dagger.MembersInjector;

import app.di.Provider2;

public final class TransferDefinitionFragment_MembersInjector implements MembersInjector {
  private final Provider2 trackerProvider;

  public TransferDefinitionFragment_MembersInjector(Provider2 trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector create(Provider2 trackerProvider) {
    return new TransferDefinitionFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any other instance type throws ClassCastException.
    injectMembers((TransferDefinitionFragment) instance);
  }

  public void injectMembers(TransferDefinitionFragment instance) {
    injectTracker(instance, (Tracker2) trackerProvider.get());
  }

  public static void injectTracker(TransferDefinitionFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
