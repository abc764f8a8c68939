/*
 * Sets the NotificationEventSink and Preferences fields of an existing LoanDetailLayout.
 * injectMembers reads both stored providers on every call and passes the values to the static
 * setters, which can also be used on their own to fill one field at a time.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan;

import com.pelnenex.androlinxo.storage.preferences.Preferences;
import com.pelnenex.androlinxo.domain.tracking.NotificationEventSink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanDetailLayout_MembersInjector implements MembersInjector<LoanDetailLayout> {
  private final Provider<NotificationEventSink> trackerProvider;

  private final Provider<Preferences> preferencesProvider;

  public LoanDetailLayout_MembersInjector(Provider<NotificationEventSink> trackerProvider,
      Provider<Preferences> preferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LoanDetailLayout> create(
      Provider<NotificationEventSink> trackerProvider, Provider<Preferences> preferencesProvider) {
    return new LoanDetailLayout_MembersInjector(trackerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LoanDetailLayout instance) {
    // The tracker is assigned before preferences; each setter is a plain field write with no null
    // check.
    injectTracker(instance, trackerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectTracker(LoanDetailLayout instance, NotificationEventSink tracker) {
    instance.tracker = tracker;
  }

  public static void injectPreferences(LoanDetailLayout instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
