/*
 * Sets the tracker field of an OrderManageBeneficiariesFragment. injectMembers asks the stored
 * provider for a Tracker2 and hands it to the static injectTracker. A caller that already holds a
 * tracker can call injectTracker directly.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries;

import dagger.MembersInjector;
import app.di.Provider2;
import tracking.Tracker2;

public final class OrderManageBeneficiariesFragment_MembersInjector implements MembersInjector<OrderManageBeneficiariesFragment> {
  /**
   * This provider is queried on every injectMembers call, not at construction.
   */
  private final Provider2<Tracker2> trackerProvider;

  public OrderManageBeneficiariesFragment_MembersInjector(Provider2<Tracker2> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<OrderManageBeneficiariesFragment> create(
      Provider2<Tracker2> trackerProvider) {
    return new OrderManageBeneficiariesFragment_MembersInjector(trackerProvider);
  }

  public static void injectTracker(OrderManageBeneficiariesFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(OrderManageBeneficiariesFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }
}
