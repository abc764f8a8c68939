/*
 * Builds a MainWorkflow in two phases. Nine dependencies go through the constructor via
 * newInstance, and nine more are then written into fields through MainWorkflow_MembersInjector's
 * static methods. get() resolves each of the eighteen providers once per call, constructor
 * arguments first, and returns the workflow only after every field write has run. The factory
 * holds only its providers, so one factory can build many workflows, each with whatever the
 * providers supply at that moment.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.SynchronizeBankConnections;
import app.build.Marker;
import dagger.internal.Factory;
import model.FirebaseRepositoryInterface;
import javax.inject.Provider;
import app.payment.RedirectPaymentsHolder;
import app.payment.UserRepositoryAndBuildConfigHolder;
import app.lorsadex.AlvoLixViewModel;
import observers.Observer;
import app.dialog.ResourceProvider;
import tracking.Tracker2;
import user.UserRepository;

public final class MainWorkflow_Factory implements Factory<MainWorkflow> {
  /**
   * The first nine providers, in this field order, feed the constructor through newInstance.
   */
  private final Provider<MainViewFactory> viewFactoryProvider;

  private final Provider<AccountsWorkflow> accountsWorkflowProvider;

  private final Provider<BudgetWorkflow> budgetWorkflowProvider;

  private final Provider<SavingsCapacityWorkflow> savingsCapacityWorkflowProvider;

  private final Provider<AnalysisWorkflow> analysisWorkflowProvider;

  private final Provider<SettingsWorkflow> settingsWorkflowProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<ResourceProvider> resProvider;

  /**
   * The providers from here down feed field injection rather than the constructor, and their order
   * matches the inject calls in get().
   */
  private final Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider;

  private final Provider<FirebaseRepositoryInterface> firebaseRepositoryProvider;

  private final Provider<AlvoLixViewModel> alvoLixServiceProvider;

  private final Provider<UserRepositoryAndBuildConfigHolder> isPaymentFeatureAvailableProvider;

  private final Provider<RedirectPaymentsHolder> isPaymentSuccessDuringLastPaymentSessionProvider;

  private final Provider<Marker> buildConfigInterfaceProvider;

  private final Provider<AccountObserver> subscribeBankConnectionStateProvider;

  private final Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  private final Provider<Observer> preferencesProvider;

  /**
   * Stores each provider without calling it or checking it for null, so a null provider only fails
   * with a NullPointerException once get() reaches it. Every parameter has a different Provider
   * type, so passing two arguments in swapped positions fails to compile.
   */
  public MainWorkflow_Factory(Provider<MainViewFactory> viewFactoryProvider,
      Provider<AccountsWorkflow> accountsWorkflowProvider,
      Provider<BudgetWorkflow> budgetWorkflowProvider,
      Provider<SavingsCapacityWorkflow> savingsCapacityWorkflowProvider,
      Provider<AnalysisWorkflow> analysisWorkflowProvider,
      Provider<SettingsWorkflow> settingsWorkflowProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Tracker2> trackerProvider,
      Provider<ResourceProvider> resProvider,
      Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider<FirebaseRepositoryInterface> firebaseRepositoryProvider,
      Provider<AlvoLixViewModel> alvoLixServiceProvider,
      Provider<UserRepositoryAndBuildConfigHolder> isPaymentFeatureAvailableProvider,
      Provider<RedirectPaymentsHolder> isPaymentSuccessDuringLastPaymentSessionProvider,
      Provider<Marker> buildConfigInterfaceProvider,
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<Observer> preferencesProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.accountsWorkflowProvider = accountsWorkflowProvider;
    this.budgetWorkflowProvider = budgetWorkflowProvider;
    this.savingsCapacityWorkflowProvider = savingsCapacityWorkflowProvider;
    this.analysisWorkflowProvider = analysisWorkflowProvider;
    this.settingsWorkflowProvider = settingsWorkflowProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.resProvider = resProvider;
    this.synchronizeBankConnectionsProvider = synchronizeBankConnectionsProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.alvoLixServiceProvider = alvoLixServiceProvider;
    this.isPaymentFeatureAvailableProvider = isPaymentFeatureAvailableProvider;
    this.isPaymentSuccessDuringLastPaymentSessionProvider = isPaymentSuccessDuringLastPaymentSessionProvider;
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainWorkflow get() {
    // The constructor receives only the first nine dependencies. This means the MainWorkflow
    // constructor runs before any of the fields below are assigned, and code in that constructor
    // cannot rely on them.
    MainWorkflow instance = newInstance(viewFactoryProvider.get(), accountsWorkflowProvider.get(), budgetWorkflowProvider.get(), savingsCapacityWorkflowProvider.get(), analysisWorkflowProvider.get(), settingsWorkflowProvider.get(), userRepositoryProvider.get(), trackerProvider.get(), resProvider.get());
    // Field injection follows construction in a fixed order. If any get() throws, this method
    // fails and the partly built workflow is dropped, never returned.
    MainWorkflow_MembersInjector.injectSynchronizeBankConnections(instance, synchronizeBankConnectionsProvider.get());
    MainWorkflow_MembersInjector.injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
    MainWorkflow_MembersInjector.injectAlvoLixService(instance, alvoLixServiceProvider.get());
    MainWorkflow_MembersInjector.injectIsPaymentFeatureAvailable(instance, isPaymentFeatureAvailableProvider.get());
    MainWorkflow_MembersInjector.injectIsPaymentSuccessDuringLastPaymentSession(instance, isPaymentSuccessDuringLastPaymentSessionProvider.get());
    MainWorkflow_MembersInjector.injectBuildConfigInterface(instance, buildConfigInterfaceProvider.get());
    // AccountObserver and DeleteBankConnection are also injected into MainPelnenexViewModel, and
    // whether the workflow and the view model share one object depends on the binding's scope.
    MainWorkflow_MembersInjector.injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    MainWorkflow_MembersInjector.injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    // This is the last field write, so a MainWorkflow is handed out only after this field is set
    // as well.
    MainWorkflow_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  /**
   * Unlike MainViewFactory_Factory.create, this builds a new factory on every call, since each
   * factory captures the providers it is given.
   */
  public static MainWorkflow_Factory create(Provider<MainViewFactory> viewFactoryProvider,
      Provider<AccountsWorkflow> accountsWorkflowProvider,
      Provider<BudgetWorkflow> budgetWorkflowProvider,
      Provider<SavingsCapacityWorkflow> savingsCapacityWorkflowProvider,
      Provider<AnalysisWorkflow> analysisWorkflowProvider,
      Provider<SettingsWorkflow> settingsWorkflowProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Tracker2> trackerProvider,
      Provider<ResourceProvider> resProvider,
      Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider<FirebaseRepositoryInterface> firebaseRepositoryProvider,
      Provider<AlvoLixViewModel> alvoLixServiceProvider,
      Provider<UserRepositoryAndBuildConfigHolder> isPaymentFeatureAvailableProvider,
      Provider<RedirectPaymentsHolder> isPaymentSuccessDuringLastPaymentSessionProvider,
      Provider<Marker> buildConfigInterfaceProvider,
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<Observer> preferencesProvider) {
    return new MainWorkflow_Factory(viewFactoryProvider, accountsWorkflowProvider, budgetWorkflowProvider, savingsCapacityWorkflowProvider, analysisWorkflowProvider, settingsWorkflowProvider, userRepositoryProvider, trackerProvider, resProvider, synchronizeBankConnectionsProvider, firebaseRepositoryProvider, alvoLixServiceProvider, isPaymentFeatureAvailableProvider, isPaymentSuccessDuringLastPaymentSessionProvider, buildConfigInterfaceProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider);
  }

  /**
   * Covers constructor injection only. A MainWorkflow made here directly lacks the nine
   * field-injected dependencies until they are set through MainWorkflow_MembersInjector, as get()
   * does.
   */
  public static MainWorkflow newInstance(MainViewFactory viewFactory,
      AccountsWorkflow accountsWorkflow, BudgetWorkflow budgetWorkflow,
      SavingsCapacityWorkflow savingsCapacityWorkflow, AnalysisWorkflow analysisWorkflow,
      SettingsWorkflow settingsWorkflow, UserRepository userRepository, Tracker2 tracker,
      ResourceProvider res) {
    return new MainWorkflow(viewFactory, accountsWorkflow, budgetWorkflow, savingsCapacityWorkflow, analysisWorkflow, settingsWorkflow, userRepository, tracker, res);
  }
}
