/*
 * Sets the dependencies of a MainPelnenexViewModel that already exists, taking each one from one
 * of twenty-three providers captured at construction. injectMembers goes through the providers in
 * a fixed order, calls get() on each, and passes the result to a matching static inject method
 * that writes one field of the view model. The static methods are public, so other code can set a
 * single field without an injector instance. The injector holds only its final providers and no
 * per-target state, so one injector can fill any number of view models. Whether those view models
 * share objects is decided by each provider's binding.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.SynchronizeAccountGroup;
import app.connection.ConnectionSyncer;
import app.dorsavik.AuthModeWriter;
import app.dorsavik.ProviderResolver;
import app.dorsavik.RepositoryWrapper;
import app.dorsavik.SessionReader;
import app.dorsavik.SessionWriter;
import app.bank.usecase.ProviderSearch2;
import app.bank.usecase.Sentinel;
import app.channel.ChannelResolver;
import dagger.MembersInjector;
import app.userrepo.UserRepositoryHolder;
import javax.inject.Provider;
import app.auth2.DeviceDeauthorizer;
import app.provider.ProviderModelFactory;
import app.braze.Navigator;
import scheduling.Scheduler;
import tracking.Tracker2;
import app.tracking2.TrackingOriginWriter;
import user.UserRepository;
import app.webview.ProfessionalAccountUrlBuilder;
import app.webview.WebViewSessionProvider;

/**
 * Fills the injectable fields of an existing MainPelnenexViewModel rather than constructing it. Each
 * target field is assigned directly, so those fields must stay non-private and non-final in the
 * view model. Making one private or final breaks the matching inject method below.
 */
public final class MainPelnenexViewModel_MembersInjector implements MembersInjector<MainPelnenexViewModel> {
  /**
   * Each provider field is final and written only by the constructor. injectMembers calls its
   * get() once per target, so this class adds no caching of its own.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The type is UserRepositoryHolder, and the view-model field askForEmailReset must accept that
   * type or injectAskForEmailReset stops compiling.
   */
  private final Provider<UserRepositoryHolder> askForEmailResetProvider;

  private final Provider<GetFirstSyncStatus> getFirstSyncStatusProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<TrackingOriginWriter> saveTrackingOriginProvider;

  private final Provider<ConnectionSyncer> startAddBankSyncProvider;

  private final Provider<Sentinel> getProviderModelByLeafProvider;

  private final Provider<ProviderModelFactory> providerMapperProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<RepositoryWrapper> getAISPOptionsProvider;

  private final Provider<SessionWriter> storeAISPSessionProvider;

  private final Provider<AuthModeWriter> setAuthenticationModeForAISPSessionProvider;

  /**
   * Holds a ProviderResolver for the view-model field getAISPSessionProvider. The similarly named
   * getAISPSessionProvider2 holds a SessionReader for a different field, getAISPSession, so the
   * two must not be swapped.
   */
  private final Provider<ProviderResolver> getAISPSessionProvider;

  private final Provider<WebViewSessionProvider> getWebViewSessionIdProvider;

  private final Provider<ProfessionalAccountUrlBuilder> getProfessionalAccountWebViewUrlProvider;

  /**
   * Inside this class getProvider is a Provider<ProviderSearch2>, while the view-model field with
   * the same name holds the ProviderSearch2 object itself.
   */
  private final Provider<ProviderSearch2> getProvider;

  private final Provider<DeviceDeauthorizer> logoutUseCaseProvider;

  private final Provider<ChannelResolver> getUpdateCredentialInfoProvider;

  private final Provider<SynchronizeAccountGroup> synchronizeBankConnectionProvider;

  private final Provider<AccountObserver> subscribeBankConnectionStateProvider;

  private final Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  private final Provider<SessionReader> getAISPSessionProvider2;

  /**
   * Stores every provider without calling it or checking it for null, so building the injector
   * resolves nothing. A null provider only surfaces as a NullPointerException when injectMembers
   * reaches it. Every parameter has a different Provider type, so two arguments passed in swapped
   * positions fail to compile.
   */
  public MainPelnenexViewModel_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserRepositoryHolder> askForEmailResetProvider,
      Provider<GetFirstSyncStatus> getFirstSyncStatusProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<TrackingOriginWriter> saveTrackingOriginProvider,
      Provider<ConnectionSyncer> startAddBankSyncProvider,
      Provider<Sentinel> getProviderModelByLeafProvider,
      Provider<ProviderModelFactory> providerMapperProvider, Provider<Tracker2> trackerProvider,
      Provider<RepositoryWrapper> getAISPOptionsProvider,
      Provider<SessionWriter> storeAISPSessionProvider,
      Provider<AuthModeWriter> setAuthenticationModeForAISPSessionProvider,
      Provider<ProviderResolver> getAISPSessionProvider,
      Provider<WebViewSessionProvider> getWebViewSessionIdProvider,
      Provider<ProfessionalAccountUrlBuilder> getProfessionalAccountWebViewUrlProvider,
      Provider<ProviderSearch2> getProvider,
      Provider<DeviceDeauthorizer> logoutUseCaseProvider,
      Provider<ChannelResolver> getUpdateCredentialInfoProvider,
      Provider<SynchronizeAccountGroup> synchronizeBankConnectionProvider,
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<SessionReader> getAISPSessionProvider2) {
    // These are assignments only and no provider is invoked here, so a binding that fails does not
    // show up until injection.
    this.navigatorProvider = navigatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.askForEmailResetProvider = askForEmailResetProvider;
    this.getFirstSyncStatusProvider = getFirstSyncStatusProvider;
    this.schedulerProvider = schedulerProvider;
    this.saveTrackingOriginProvider = saveTrackingOriginProvider;
    this.startAddBankSyncProvider = startAddBankSyncProvider;
    this.getProviderModelByLeafProvider = getProviderModelByLeafProvider;
    this.providerMapperProvider = providerMapperProvider;
    this.trackerProvider = trackerProvider;
    this.getAISPOptionsProvider = getAISPOptionsProvider;
    this.storeAISPSessionProvider = storeAISPSessionProvider;
    this.setAuthenticationModeForAISPSessionProvider = setAuthenticationModeForAISPSessionProvider;
    this.getAISPSessionProvider = getAISPSessionProvider;
    this.getWebViewSessionIdProvider = getWebViewSessionIdProvider;
    this.getProfessionalAccountWebViewUrlProvider = getProfessionalAccountWebViewUrlProvider;
    this.getProvider = getProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.getUpdateCredentialInfoProvider = getUpdateCredentialInfoProvider;
    this.synchronizeBankConnectionProvider = synchronizeBankConnectionProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.getAISPSessionProvider2 = getAISPSessionProvider2;
  }

  /**
   * Returns the raw MembersInjector type, so assigning the result to
   * MembersInjector<MainPelnenexViewModel> is an unchecked conversion. The argument order must match
   * the constructor's.
   */
  public static MembersInjector create(Provider<Navigator> navigatorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserRepositoryHolder> askForEmailResetProvider,
      Provider<GetFirstSyncStatus> getFirstSyncStatusProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<TrackingOriginWriter> saveTrackingOriginProvider,
      Provider<ConnectionSyncer> startAddBankSyncProvider,
      Provider<Sentinel> getProviderModelByLeafProvider,
      Provider<ProviderModelFactory> providerMapperProvider, Provider<Tracker2> trackerProvider,
      Provider<RepositoryWrapper> getAISPOptionsProvider,
      Provider<SessionWriter> storeAISPSessionProvider,
      Provider<AuthModeWriter> setAuthenticationModeForAISPSessionProvider,
      Provider<ProviderResolver> getAISPSessionProvider,
      Provider<WebViewSessionProvider> getWebViewSessionIdProvider,
      Provider<ProfessionalAccountUrlBuilder> getProfessionalAccountWebViewUrlProvider,
      Provider<ProviderSearch2> getProvider,
      Provider<DeviceDeauthorizer> logoutUseCaseProvider,
      Provider<ChannelResolver> getUpdateCredentialInfoProvider,
      Provider<SynchronizeAccountGroup> synchronizeBankConnectionProvider,
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<SessionReader> getAISPSessionProvider2) {
    // Forwards the arguments in constructor order and caches nothing, so each create call returns
    // a new injector.
    return new MainPelnenexViewModel_MembersInjector(navigatorProvider, userRepositoryProvider, askForEmailResetProvider, getFirstSyncStatusProvider, schedulerProvider, saveTrackingOriginProvider, startAddBankSyncProvider, getProviderModelByLeafProvider, providerMapperProvider, trackerProvider, getAISPOptionsProvider, storeAISPSessionProvider, setAuthenticationModeForAISPSessionProvider, getAISPSessionProvider, getWebViewSessionIdProvider, getProfessionalAccountWebViewUrlProvider, getProvider, logoutUseCaseProvider, getUpdateCredentialInfoProvider, synchronizeBankConnectionProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, getAISPSessionProvider2);
  }

  /**
   * Resolution and assignment alternate one field at a time, so the providers' get() calls run in
   * exactly this order. If one of them throws, the fields set before it keep their new values and
   * the later ones keep whatever they held. This leaves the view model partly injected, and
   * nothing is rolled back. Calling this again on the same view model overwrites all twenty-three
   * fields with what the providers return at that moment.
   */
  @Override
  public void injectMembers(MainPelnenexViewModel instance) {
    // The Navigator is resolved and set first, so a throw from its provider leaves every field
    // untouched.
    injectNavigator(instance, navigatorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAskForEmailReset(instance, askForEmailResetProvider.get());
    injectGetFirstSyncStatus(instance, getFirstSyncStatusProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectSaveTrackingOrigin(instance, saveTrackingOriginProvider.get());
    injectStartAddBankSync(instance, startAddBankSyncProvider.get());
    injectGetProviderModelByLeaf(instance, getProviderModelByLeafProvider.get());
    injectProviderMapper(instance, providerMapperProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectGetAISPOptions(instance, getAISPOptionsProvider.get());
    injectStoreAISPSession(instance, storeAISPSessionProvider.get());
    injectSetAuthenticationModeForAISPSession(instance, setAuthenticationModeForAISPSessionProvider.get());
    // Feeds the ProviderResolver to the field getAISPSessionProvider. The SessionReader for
    // getAISPSession comes last, from getAISPSessionProvider2.
    injectGetAISPSessionProvider(instance, getAISPSessionProvider.get());
    injectGetWebViewSessionId(instance, getWebViewSessionIdProvider.get());
    injectGetProfessionalAccountWebViewUrl(instance, getProfessionalAccountWebViewUrlProvider.get());
    injectGetProvider(instance, getProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectGetUpdateCredentialInfo(instance, getUpdateCredentialInfoProvider.get());
    injectSynchronizeBankConnection(instance, synchronizeBankConnectionProvider.get());
    injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    // This is the last step. Once it returns, each of the twenty-three fields holds whatever its
    // provider returned, which can be null if a provider returned null.
    injectGetAISPSession(instance, getAISPSessionProvider2.get());
  }

  /**
   * Each static inject method is a plain field write with no null check. It replaces any earlier
   * value, and passing null clears the field. None of them reads or changes the injector's
   * providers or any other field of the view model.
   */
  public static void injectNavigator(MainPelnenexViewModel instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * UserRepository is also a constructor argument of MainWorkflow in MainWorkflow_Factory. Whether
   * the view model and the workflow share one object depends on how the binding is scoped, not on
   * this method.
   */
  public static void injectUserRepository(MainPelnenexViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAskForEmailReset(MainPelnenexViewModel instance,
      UserRepositoryHolder askForEmailReset) {
    instance.askForEmailReset = askForEmailReset;
  }

  public static void injectGetFirstSyncStatus(MainPelnenexViewModel instance,
      GetFirstSyncStatus getFirstSyncStatus) {
    instance.getFirstSyncStatus = getFirstSyncStatus;
  }

  public static void injectScheduler(MainPelnenexViewModel instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectSaveTrackingOrigin(MainPelnenexViewModel instance,
      TrackingOriginWriter saveTrackingOrigin) {
    instance.saveTrackingOrigin = saveTrackingOrigin;
  }

  public static void injectStartAddBankSync(MainPelnenexViewModel instance,
      ConnectionSyncer startAddBankSync) {
    instance.startAddBankSync = startAddBankSync;
  }

  public static void injectGetProviderModelByLeaf(MainPelnenexViewModel instance,
      Sentinel getProviderModelByLeaf) {
    instance.getProviderModelByLeaf = getProviderModelByLeaf;
  }

  public static void injectProviderMapper(MainPelnenexViewModel instance,
      ProviderModelFactory providerMapper) {
    instance.providerMapper = providerMapper;
  }

  /**
   * Tracker2 also reaches MainWorkflow through its constructor, and whether both receive the same
   * object depends on the binding's scope.
   */
  public static void injectTracker(MainPelnenexViewModel instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectGetAISPOptions(MainPelnenexViewModel instance,
      RepositoryWrapper getAISPOptions) {
    instance.getAISPOptions = getAISPOptions;
  }

  public static void injectStoreAISPSession(MainPelnenexViewModel instance,
      SessionWriter storeAISPSession) {
    instance.storeAISPSession = storeAISPSession;
  }

  public static void injectSetAuthenticationModeForAISPSession(MainPelnenexViewModel instance,
      AuthModeWriter setAuthenticationModeForAISPSession) {
    instance.setAuthenticationModeForAISPSession = setAuthenticationModeForAISPSession;
  }

  /**
   * Writes the ProviderResolver-typed field. injectGetAISPSession, the last method, writes the
   * SessionReader-typed field getAISPSession, and the two method names differ only by the Provider
   * suffix.
   */
  public static void injectGetAISPSessionProvider(MainPelnenexViewModel instance,
      ProviderResolver getAISPSessionProvider) {
    instance.getAISPSessionProvider = getAISPSessionProvider;
  }

  public static void injectGetWebViewSessionId(MainPelnenexViewModel instance,
      WebViewSessionProvider getWebViewSessionId) {
    instance.getWebViewSessionId = getWebViewSessionId;
  }

  public static void injectGetProfessionalAccountWebViewUrl(MainPelnenexViewModel instance,
      ProfessionalAccountUrlBuilder getProfessionalAccountWebViewUrl) {
    instance.getProfessionalAccountWebViewUrl = getProfessionalAccountWebViewUrl;
  }

  /**
   * Takes the ProviderSearch2 object, not the injector's provider field of the same name, which
   * injectMembers unwraps with get() before calling here.
   */
  public static void injectGetProvider(MainPelnenexViewModel instance, ProviderSearch2 getProvider) {
    instance.getProvider = getProvider;
  }

  public static void injectLogoutUseCase(MainPelnenexViewModel instance,
      DeviceDeauthorizer logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectGetUpdateCredentialInfo(MainPelnenexViewModel instance,
      ChannelResolver getUpdateCredentialInfo) {
    instance.getUpdateCredentialInfo = getUpdateCredentialInfo;
  }

  /**
   * Takes a SynchronizeAccountGroup, while MainWorkflow receives the separate type
   * SynchronizeBankConnections through its own injector.
   */
  public static void injectSynchronizeBankConnection(MainPelnenexViewModel instance,
      SynchronizeAccountGroup synchronizeBankConnection) {
    instance.synchronizeBankConnection = synchronizeBankConnection;
  }

  /**
   * AccountObserver and DeleteBankConnection, used here and in the next method, are also
   * field-injected into MainWorkflow by MainWorkflow_Factory. Whether the two share objects
   * depends on the binding's scope.
   */
  public static void injectSubscribeBankConnectionState(MainPelnenexViewModel instance,
      AccountObserver subscribeBankConnectionState) {
    instance.subscribeBankConnectionState = subscribeBankConnectionState;
  }

  public static void injectUnsubscribeBankConnectionState(MainPelnenexViewModel instance,
      DeleteBankConnection unsubscribeBankConnectionState) {
    instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
  }

  /**
   * Called last by injectMembers, with the value from getAISPSessionProvider2.
   */
  public static void injectGetAISPSession(MainPelnenexViewModel instance,
      SessionReader getAISPSession) {
    instance.getAISPSession = getAISPSession;
  }
}
