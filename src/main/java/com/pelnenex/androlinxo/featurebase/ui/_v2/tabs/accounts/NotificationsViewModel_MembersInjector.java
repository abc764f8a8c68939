/*
 * Dagger members injector that fills eight fields of an already constructed NotificationsViewModel
 * from eight providers. The constructor or create stores the providers. injectMembers then calls
 * get on each provider once per injection, casts the value and assigns it through a static inject
 * method, in a fixed order. Because get runs on every injection, whether two view models share a
 * dependency depends on each provider's scoping, not on this class.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import app.di.Provider2;

import app.dorsavik.AuthModeWriter;
import app.dorsavik.ProviderResolver;
import app.dorsavik.RepositoryWrapper;
import app.dorsavik.SessionReader;
import app.dorsavik.SessionWriter;
import app.connection.ConnectionSyncer;
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import tracking.Tracker2;

public final class NotificationsViewModel_MembersInjector implements dagger.MembersInjector {
  /**
   * All eight providers share the raw Provider2 type, so swapping two constructor arguments
   * compiles. The swap only surfaces as a ClassCastException inside injectMembers.
   */
  private final Provider2 trackerProvider;

  private final Provider2 trendsManagerProvider;

  private final Provider2 startAddBankSyncProvider;

  private final Provider2 getAISPOptionsProvider;

  private final Provider2 storeAISPSessionProvider;

  private final Provider2 setAuthenticationModeForAISPSessionProvider;

  /**
   * Paired with the next field but distinct: this one yields a ProviderResolver for the
   * getAISPSessionProvider field, while getAISPSessionProvider2 yields a SessionReader for
   * getAISPSession.
   */
  private final Provider2 getAISPSessionProvider;

  private final Provider2 getAISPSessionProvider2;

  public NotificationsViewModel_MembersInjector(Provider2 trackerProvider,
      Provider2 trendsManagerProvider,
      Provider2 startAddBankSyncProvider,
      Provider2 getAISPOptionsProvider,
      Provider2 storeAISPSessionProvider,
      Provider2 setAuthenticationModeForAISPSessionProvider,
      Provider2 getAISPSessionProvider,
      Provider2 getAISPSessionProvider2) {
    this.trackerProvider = trackerProvider;
    this.trendsManagerProvider = trendsManagerProvider;
    this.startAddBankSyncProvider = startAddBankSyncProvider;
    this.getAISPOptionsProvider = getAISPOptionsProvider;
    this.storeAISPSessionProvider = storeAISPSessionProvider;
    this.setAuthenticationModeForAISPSessionProvider = setAuthenticationModeForAISPSessionProvider;
    this.getAISPSessionProvider = getAISPSessionProvider;
    this.getAISPSessionProvider2 = getAISPSessionProvider2;
  }

  /**
   * Same as calling the constructor, but typed as the raw MembersInjector interface.
   */
  public static dagger.MembersInjector create(Provider2 trackerProvider,
      Provider2 trendsManagerProvider,
      Provider2 startAddBankSyncProvider,
      Provider2 getAISPOptionsProvider,
      Provider2 storeAISPSessionProvider,
      Provider2 setAuthenticationModeForAISPSessionProvider,
      Provider2 getAISPSessionProvider,
      Provider2 getAISPSessionProvider2) {
    return new NotificationsViewModel_MembersInjector(trackerProvider, trendsManagerProvider, startAddBankSyncProvider, getAISPOptionsProvider, storeAISPSessionProvider, setAuthenticationModeForAISPSessionProvider, getAISPSessionProvider, getAISPSessionProvider2);
  }

  /**
   * Raw overload from the MembersInjector interface; an argument that is not a
   * NotificationsViewModel throws ClassCastException before any field is set.
   */
  public void injectMembers(Object o) {
    injectMembers((NotificationsViewModel) o);
  }

  /**
   * Fields are filled from tracker down to the session reader. If a provider or cast throws
   * midway, the fields assigned before it keep their new values and the later ones keep whatever
   * they held.
   */
  public void injectMembers(NotificationsViewModel instance) {
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectTrendsManager(instance, (TrendsManager) trendsManagerProvider.get());
    injectStartAddBankSync(instance, (ConnectionSyncer) startAddBankSyncProvider.get());
    injectGetAISPOptions(instance, (RepositoryWrapper) getAISPOptionsProvider.get());
    injectStoreAISPSession(instance, (SessionWriter) storeAISPSessionProvider.get());
    injectSetAuthenticationModeForAISPSession(instance, (AuthModeWriter) setAuthenticationModeForAISPSessionProvider.get());
    injectGetAISPSessionProvider(instance, (ProviderResolver) getAISPSessionProvider.get());
    injectGetAISPSession(instance, (SessionReader) getAISPSessionProvider2.get());
  }

  /**
   * Each static setter writes the field directly, so these fields must be accessible from this
   * package; there is no null check, and a null from a provider is stored as is.
   */
  public static void injectTracker(NotificationsViewModel instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrendsManager(NotificationsViewModel instance, TrendsManager trendsManager) {
    instance.trendsManager = trendsManager;
  }

  public static void injectStartAddBankSync(NotificationsViewModel instance,
      ConnectionSyncer startAddBankSync) {
    instance.startAddBankSync = startAddBankSync;
  }

  public static void injectGetAISPOptions(NotificationsViewModel instance,
      RepositoryWrapper getAISPOptions) {
    instance.getAISPOptions = getAISPOptions;
  }

  public static void injectStoreAISPSession(NotificationsViewModel instance,
      SessionWriter storeAISPSession) {
    instance.storeAISPSession = storeAISPSession;
  }

  public static void injectSetAuthenticationModeForAISPSession(NotificationsViewModel instance,
      AuthModeWriter setAuthenticationModeForAISPSession) {
    instance.setAuthenticationModeForAISPSession = setAuthenticationModeForAISPSession;
  }

  public static void injectGetAISPSessionProvider(NotificationsViewModel instance,
      ProviderResolver getAISPSessionProvider) {
    instance.getAISPSessionProvider = getAISPSessionProvider;
  }

  public static void injectGetAISPSession(NotificationsViewModel instance,
      SessionReader getAISPSession) {
    instance.getAISPSession = getAISPSession;
  }
}
