/*
 * Copies dependencies into a MainPelnenexActivity: the constructor, or create, stores the ri.do_
 * objects, and injectMembers calls get() on each in a fixed order, casts the result to the field's
 * type and assigns it. get() runs on every injectMembers call, so whether two activities share an
 * object depends on each ri.do_ object. A result of the wrong type throws ClassCastException at
 * its cast, leaving earlier fields set and later ones untouched; a null result passes the cast and
 * is stored as null. The static inject methods each set one field and need no injector instance.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount;

import app.sync.Task2;

import account.SyncStatusChecker;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import tracking.Tracker2;

import app.build.Marker;

import account.BankConnectionCleaner;

import app.beneficiaries.BeneficiariesCleaner;

import app.payment.PaymentRoutesResetter;

import sentinels.Sentinel;

import observers.Observer;

import app.tracking2.TrackingRepositoryHolder;

import app.tracking2.TrackingOriginWriter;

import app.channel.ChannelResolver;

import app.braze.Navigator;

import rating.holder.RatingRepositoryHolder;

import app.dialog.ResourceProvider;

import user.UserRepository;

/**
 * Fills 21 fields of a MainPelnenexActivity, one value per provider. This class keeps no state beyond
 * the providers themselves.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainPelnenexActivity_MembersInjector implements MembersInjector<MainPelnenexActivity> {
  // Its get() result is cast to DispatchingAndroidInjector and assigned inline, the one field here
  // with no static inject method.
  private final ri.do_ fragmentDispatchingAndroidInjectorProvider;

  // Its get() result is cast to Tracker2 and handed to injectTracker.
  private final ri.do_ trackerProvider;

  // Its get() result is cast to Navigator and handed to injectNavigator.
  private final ri.do_ navigatorProvider;

  // Its get() result is cast to Session and handed to injectSession.
  private final ri.do_ sessionProvider;

  // Its get() result is cast to MainWorkflow and handed to injectMainWorkflow.
  private final ri.do_ mainWorkflowProvider;

  // Its get() result is cast to Sentinel, the type the dialogRepository field takes.
  private final ri.do_ dialogRepositoryProvider;

  // Its get() result is cast to DynamicDataInterface and handed to injectDynamicDataService.
  private final ri.do_ dynamicDataServiceProvider;

  // Its get() result is cast to UserRepository and handed to injectUserRepository.
  private final ri.do_ userRepositoryProvider;

  // Its get() result is cast to Marker, the same type MainConfiguration_MembersInjector assigns to
  // its own buildConfigInterface.
  private final ri.do_ buildConfigInterfaceProvider;

  // Its get() result is cast to ChannelResolver, the type of the getUpdateCredentialInfo field.
  private final ri.do_ getUpdateCredentialInfoProvider;

  // Its get() result is cast to RatingRepositoryHolder and handed to injectNotifyRatingPopupShown.
  private final ri.do_ notifyRatingPopupShownProvider;

  // Its get() result is cast to TrackingOriginWriter and handed to injectSaveTrackingOrigin.
  private final ri.do_ saveTrackingOriginProvider;

  // Its get() result is cast to BankConnectionCleaner and handed to injectCleanBankConnections.
  private final ri.do_ cleanBankConnectionsProvider;

  // Its get() result is cast to BeneficiariesCleaner and handed to injectCleanBeneficiaries.
  private final ri.do_ cleanBeneficiariesProvider;

  // Its get() result is cast to PaymentRoutesResetter, the type of the cleanPayments field.
  private final ri.do_ cleanPaymentsProvider;

  // Its get() result is cast to SyncStatusChecker, the type of the hasBankConnectionRunning field.
  private final ri.do_ hasBankConnectionRunningProvider;

  // Its get() result is cast to Task2, the type of the syncRepository field.
  private final ri.do_ syncRepositoryProvider;

  // Its get() result is cast to Observer, the type the preferences field takes.
  private final ri.do_ preferencesProvider;

  // Its get() result is cast to UserPropertyProAccount and handed to injectUserPropertyProAccount.
  private final ri.do_ userPropertyProAccountProvider;

  // Its get() result is cast to ResourceProvider and handed to injectRes.
  private final ri.do_ resProvider;

  // Its get() result is cast to TrackingRepositoryHolder; it is the last value injectMembers
  // reads.
  private final ri.do_ getLastTrackingHistoryOriginProvider;

  // Stores each argument in the field of the same name and calls nothing on them, so a null
  // argument only fails, with NullPointerException, once injectMembers calls get() on it.
  public MainPelnenexActivity_MembersInjector(
      ri.do_ fragmentDispatchingAndroidInjectorProvider,
      ri.do_ trackerProvider, ri.do_ navigatorProvider,
      ri.do_ sessionProvider, ri.do_ mainWorkflowProvider,
      ri.do_ dialogRepositoryProvider,
      ri.do_ dynamicDataServiceProvider,
      ri.do_ userRepositoryProvider,
      ri.do_ buildConfigInterfaceProvider,
      ri.do_ getUpdateCredentialInfoProvider,
      ri.do_ notifyRatingPopupShownProvider,
      ri.do_ saveTrackingOriginProvider,
      ri.do_ cleanBankConnectionsProvider,
      ri.do_ cleanBeneficiariesProvider,
      ri.do_ cleanPaymentsProvider,
      ri.do_ hasBankConnectionRunningProvider,
      ri.do_ syncRepositoryProvider, ri.do_ preferencesProvider,
      ri.do_ userPropertyProAccountProvider,
      ri.do_ resProvider,
      ri.do_ getLastTrackingHistoryOriginProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.mainWorkflowProvider = mainWorkflowProvider;
    this.dialogRepositoryProvider = dialogRepositoryProvider;
    this.dynamicDataServiceProvider = dynamicDataServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
    this.getUpdateCredentialInfoProvider = getUpdateCredentialInfoProvider;
    this.notifyRatingPopupShownProvider = notifyRatingPopupShownProvider;
    this.saveTrackingOriginProvider = saveTrackingOriginProvider;
    this.cleanBankConnectionsProvider = cleanBankConnectionsProvider;
    this.cleanBeneficiariesProvider = cleanBeneficiariesProvider;
    this.cleanPaymentsProvider = cleanPaymentsProvider;
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.userPropertyProAccountProvider = userPropertyProAccountProvider;
    this.resProvider = resProvider;
    this.getLastTrackingHistoryOriginProvider = getLastTrackingHistoryOriginProvider;
  }

  // Forwards to the constructor in the same order; all 21 parameters share one type, so two
  // swapped arguments still compile and fail only when injectMembers casts their get() results to
  // the wrong types.
  public static MembersInjector<MainPelnenexActivity> create(
      ri.do_ fragmentDispatchingAndroidInjectorProvider,
      ri.do_ trackerProvider, ri.do_ navigatorProvider,
      ri.do_ sessionProvider, ri.do_ mainWorkflowProvider,
      ri.do_ dialogRepositoryProvider,
      ri.do_ dynamicDataServiceProvider,
      ri.do_ userRepositoryProvider,
      ri.do_ buildConfigInterfaceProvider,
      ri.do_ getUpdateCredentialInfoProvider,
      ri.do_ notifyRatingPopupShownProvider,
      ri.do_ saveTrackingOriginProvider,
      ri.do_ cleanBankConnectionsProvider,
      ri.do_ cleanBeneficiariesProvider,
      ri.do_ cleanPaymentsProvider,
      ri.do_ hasBankConnectionRunningProvider,
      ri.do_ syncRepositoryProvider, ri.do_ preferencesProvider,
      ri.do_ userPropertyProAccountProvider,
      ri.do_ resProvider,
      ri.do_ getLastTrackingHistoryOriginProvider) {
    return new MainPelnenexActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, trackerProvider, navigatorProvider, sessionProvider, mainWorkflowProvider, dialogRepositoryProvider, dynamicDataServiceProvider, userRepositoryProvider, buildConfigInterfaceProvider, getUpdateCredentialInfoProvider, notifyRatingPopupShownProvider, saveTrackingOriginProvider, cleanBankConnectionsProvider, cleanBeneficiariesProvider, cleanPaymentsProvider, hasBankConnectionRunningProvider, syncRepositoryProvider, preferencesProvider, userPropertyProAccountProvider, resProvider, getLastTrackingHistoryOriginProvider);
  }

  // Reads and assigns in field-declaration order, one get() per field; the order matters only in
  // which fields are already set if a cast throws partway.
  @Override
  public void injectMembers(MainPelnenexActivity instance) {
    // A failing cast here throws before any other field of the activity is touched.
    instance.fragmentDispatchingAndroidInjector = (DispatchingAndroidInjector) fragmentDispatchingAndroidInjectorProvider.get();
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectNavigator(instance, (Navigator) navigatorProvider.get());
    injectSession(instance, (Session) sessionProvider.get());
    injectMainWorkflow(instance, (MainWorkflow) mainWorkflowProvider.get());
    // For example, if this get() returned a Session, the Sentinel cast would throw and fields from
    // dynamicDataService onward would stay unset.
    injectDialogRepository(instance, (Sentinel) dialogRepositoryProvider.get());
    injectDynamicDataService(instance, (DynamicDataInterface) dynamicDataServiceProvider.get());
    injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
    injectBuildConfigInterface(instance, (Marker) buildConfigInterfaceProvider.get());
    injectGetUpdateCredentialInfo(instance, (ChannelResolver) getUpdateCredentialInfoProvider.get());
    injectNotifyRatingPopupShown(instance, (RatingRepositoryHolder) notifyRatingPopupShownProvider.get());
    injectSaveTrackingOrigin(instance, (TrackingOriginWriter) saveTrackingOriginProvider.get());
    injectCleanBankConnections(instance, (BankConnectionCleaner) cleanBankConnectionsProvider.get());
    injectCleanBeneficiaries(instance, (BeneficiariesCleaner) cleanBeneficiariesProvider.get());
    injectCleanPayments(instance, (PaymentRoutesResetter) cleanPaymentsProvider.get());
    injectHasBankConnectionRunning(instance, (SyncStatusChecker) hasBankConnectionRunningProvider.get());
    injectSyncRepository(instance, (Task2) syncRepositoryProvider.get());
    injectPreferences(instance, (Observer) preferencesProvider.get());
    injectUserPropertyProAccount(instance, (UserPropertyProAccount) userPropertyProAccountProvider.get());
    injectRes(instance, (ResourceProvider) resProvider.get());
    // Last step; once it returns, all 21 fields hold this call's get() results.
    injectGetLastTrackingHistoryOrigin(instance, (TrackingRepositoryHolder) getLastTrackingHistoryOriginProvider.get());
  }

  // Plain assignment with no null check; it overwrites whatever the field held, so calling it
  // after injectMembers replaces the injected value.
  public static void injectTracker(MainPelnenexActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectNavigator(MainPelnenexActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSession(MainPelnenexActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectMainWorkflow(MainPelnenexActivity instance, MainWorkflow mainWorkflow) {
    instance.mainWorkflow = mainWorkflow;
  }

  // Takes the Sentinel that injectMembers reads from dialogRepositoryProvider.
  public static void injectDialogRepository(MainPelnenexActivity instance,
      Sentinel dialogRepository) {
    instance.dialogRepository = dialogRepository;
  }

  public static void injectDynamicDataService(MainPelnenexActivity instance,
      DynamicDataInterface dynamicDataService) {
    instance.dynamicDataService = dynamicDataService;
  }

  public static void injectUserRepository(MainPelnenexActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBuildConfigInterface(MainPelnenexActivity instance,
      Marker buildConfigInterface) {
    instance.buildConfigInterface = buildConfigInterface;
  }

  // Takes the ChannelResolver read from getUpdateCredentialInfoProvider.
  public static void injectGetUpdateCredentialInfo(MainPelnenexActivity instance,
      ChannelResolver getUpdateCredentialInfo) {
    instance.getUpdateCredentialInfo = getUpdateCredentialInfo;
  }

  // Takes the RatingRepositoryHolder read from notifyRatingPopupShownProvider.
  public static void injectNotifyRatingPopupShown(MainPelnenexActivity instance,
      RatingRepositoryHolder notifyRatingPopupShown) {
    instance.notifyRatingPopupShown = notifyRatingPopupShown;
  }

  public static void injectSaveTrackingOrigin(MainPelnenexActivity instance,
      TrackingOriginWriter saveTrackingOrigin) {
    instance.saveTrackingOrigin = saveTrackingOrigin;
  }

  public static void injectCleanBankConnections(MainPelnenexActivity instance,
      BankConnectionCleaner cleanBankConnections) {
    instance.cleanBankConnections = cleanBankConnections;
  }

  public static void injectCleanBeneficiaries(MainPelnenexActivity instance,
      BeneficiariesCleaner cleanBeneficiaries) {
    instance.cleanBeneficiaries = cleanBeneficiaries;
  }

  public static void injectCleanPayments(MainPelnenexActivity instance,
      PaymentRoutesResetter cleanPayments) {
    instance.cleanPayments = cleanPayments;
  }

  public static void injectHasBankConnectionRunning(MainPelnenexActivity instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }

  // Takes the Task2 read from syncRepositoryProvider.
  public static void injectSyncRepository(MainPelnenexActivity instance,
      Task2 syncRepository) {
    instance.syncRepository = syncRepository;
  }

  // Takes the Observer read from preferencesProvider.
  public static void injectPreferences(MainPelnenexActivity instance, Observer preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserPropertyProAccount(MainPelnenexActivity instance,
      UserPropertyProAccount userPropertyProAccount) {
    instance.userPropertyProAccount = userPropertyProAccount;
  }

  // Takes the ResourceProvider read from resProvider.
  public static void injectRes(MainPelnenexActivity instance, ResourceProvider res) {
    instance.res = res;
  }

  // Takes the TrackingRepositoryHolder read from getLastTrackingHistoryOriginProvider;
  // injectMembers calls this setter after all the others.
  public static void injectGetLastTrackingHistoryOrigin(MainPelnenexActivity instance,
      TrackingRepositoryHolder getLastTrackingHistoryOrigin) {
    instance.getLastTrackingHistoryOrigin = getLastTrackingHistoryOrigin;
  }
}
