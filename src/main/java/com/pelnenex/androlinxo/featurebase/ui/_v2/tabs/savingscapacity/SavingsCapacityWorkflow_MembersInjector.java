/*
 * Fills the injectable fields of a SavingsCapacityWorkflow from fourteen providers, following
 * Dagger's MembersInjector contract. The constructor and the static create factory only store the
 * providers, and nothing is resolved at that point. injectMembers calls get() on each provider
 * once and passes the result to the matching static inject method. Each of those methods assigns
 * one field directly, so the target fields must be visible from this package, and any of them can
 * also be set alone without a provider. The order of get() calls is fixed by injectMembers, and it
 * decides which fields are already assigned if one provider throws partway through.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import app.di.Provider2;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.CreateDatesRangeForShortcutsUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsCustomDatesRangePeriodUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase;

import app.dialog.ResourceProvider;

import app.lorsadex.AlvoLixViewModel;

import account.AccountsRepositoryHolder;
import account.HasPersonalizedAccounts;

import app.alvolix.ViewsRepositoryLink;
import scheduling.Scheduler;
import tracking.Tracker2;
import user.UserRepository;
import inclusion.AccountsInclusionChecker;
import inclusion.ApiClient;
import dagger.MembersInjector;

/**
 * A {@link MembersInjector} for {@link SavingsCapacityWorkflow}.
 */
public final class SavingsCapacityWorkflow_MembersInjector implements MembersInjector<SavingsCapacityWorkflow> {
  /**
   * Providers are kept unresolved so that each injectMembers call pulls values from them then;
   * whether get() returns a new or a shared object depends on the provider, not on this class.
   */
  private final Provider2<ResourceProvider> resProvider;

  /**
   * Each provider pairs with exactly one workflow field whose name is the provider's name without
   * the Provider suffix; alvoLixManagerProvider, for instance, feeds alvoLixManager.
   */
  private final Provider2<TrendsManager> trendsManagerProvider;

  private final Provider2<Scheduler> schedulerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<AlvoLixViewModel> alvoLixManagerProvider;

  private final Provider2<AccountsInclusionChecker> isAllBanksIncludedInContextProvider;

  private final Provider2<ApiClient> getDatesInitialInfoProvider;

  private final Provider2<ViewsRepositoryLink> refreshAlvoLixProvider;

  private final Provider2<Tracker2> trackerProvider;

  private final Provider2<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider;

  private final Provider2<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider;

  private final Provider2<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider;

  private final Provider2<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider;

  private final Provider2<AccountsRepositoryHolder> noAccountsAtAllProvider;

  /**
   * Stores the providers without calling get() and without null checks, so building an injector
   * cannot fail on a provider, and a null provider only surfaces as a NullPointerException when
   * injectMembers reaches it.
   */
  public SavingsCapacityWorkflow_MembersInjector(Provider2<ResourceProvider> resProvider,
      Provider2<TrendsManager> trendsManagerProvider, Provider2<Scheduler> schedulerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<AccountsInclusionChecker> isAllBanksIncludedInContextProvider,
      Provider2<ApiClient> getDatesInitialInfoProvider,
      Provider2<ViewsRepositoryLink> refreshAlvoLixProvider,
      Provider2<Tracker2> trackerProvider,
      Provider2<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider,
      Provider2<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider,
      Provider2<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider,
      Provider2<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider,
      Provider2<AccountsRepositoryHolder> noAccountsAtAllProvider) {
    this.resProvider = resProvider;
    this.trendsManagerProvider = trendsManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.alvoLixManagerProvider = alvoLixManagerProvider;
    this.isAllBanksIncludedInContextProvider = isAllBanksIncludedInContextProvider;
    this.getDatesInitialInfoProvider = getDatesInitialInfoProvider;
    this.refreshAlvoLixProvider = refreshAlvoLixProvider;
    this.trackerProvider = trackerProvider;
    this.isUserIsAutorizedToUseDatesRangeUseCaseProvider = isUserIsAutorizedToUseDatesRangeUseCaseProvider;
    this.createDatesRangeForShortcutsUseCaseProvider = createDatesRangeForShortcutsUseCaseProvider;
    this.isCustomDatesRangePeriodUseCaseProvider = isCustomDatesRangePeriodUseCaseProvider;
    this.noAnalysisAccountInSelectedViewsProvider = noAnalysisAccountInSelectedViewsProvider;
    this.noAccountsAtAllProvider = noAccountsAtAllProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor, returning the
   * instance through the MembersInjector interface.
   */
  public static MembersInjector<SavingsCapacityWorkflow> create(
      Provider2<ResourceProvider> resProvider, Provider2<TrendsManager> trendsManagerProvider,
      Provider2<Scheduler> schedulerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<AccountsInclusionChecker> isAllBanksIncludedInContextProvider,
      Provider2<ApiClient> getDatesInitialInfoProvider,
      Provider2<ViewsRepositoryLink> refreshAlvoLixProvider,
      Provider2<Tracker2> trackerProvider,
      Provider2<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider,
      Provider2<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider,
      Provider2<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider,
      Provider2<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider,
      Provider2<AccountsRepositoryHolder> noAccountsAtAllProvider) {
    return new SavingsCapacityWorkflow_MembersInjector(resProvider, trendsManagerProvider, schedulerProvider, userRepositoryInterfaceProvider, alvoLixManagerProvider, isAllBanksIncludedInContextProvider, getDatesInitialInfoProvider, refreshAlvoLixProvider, trackerProvider, isUserIsAutorizedToUseDatesRangeUseCaseProvider, createDatesRangeForShortcutsUseCaseProvider, isCustomDatesRangePeriodUseCaseProvider, noAnalysisAccountInSelectedViewsProvider, noAccountsAtAllProvider);
  }

  /**
   * Each call resolves every provider once, so calling it twice on one instance overwrites all
   * fourteen fields with the values obtained the second time.
   */
  @Override
  public void injectMembers(SavingsCapacityWorkflow instance) {
    // Resolves and assigns in declaration order, res first and noAccountsAtAll last; if, say, the
    // fourth get() throws, res, trendsManager and scheduler are already set on the instance while
    // the other eleven fields keep their previous values.
    injectRes(instance, resProvider.get());
    injectTrendsManager(instance, trendsManagerProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    injectIsAllBanksIncludedInContext(instance, isAllBanksIncludedInContextProvider.get());
    injectGetDatesInitialInfo(instance, getDatesInitialInfoProvider.get());
    injectRefreshAlvoLix(instance, refreshAlvoLixProvider.get());
    injectTracker(instance, trackerProvider.get());
    // The three date-range use cases are resolved in a row, at positions ten, eleven and twelve of
    // the fourteen.
    injectIsUserIsAutorizedToUseDatesRangeUseCase(instance, isUserIsAutorizedToUseDatesRangeUseCaseProvider.get());
    injectCreateDatesRangeForShortcutsUseCase(instance, createDatesRangeForShortcutsUseCaseProvider.get());
    injectIsCustomDatesRangePeriodUseCase(instance, isCustomDatesRangePeriodUseCaseProvider.get());
    injectNoAnalysisAccountInSelectedViews(instance, noAnalysisAccountInSelectedViewsProvider.get());
    // Resolved last, so this provider's get() runs only after the thirteen earlier ones have
    // returned without throwing.
    injectNoAccountsAtAll(instance, noAccountsAtAllProvider.get());
  }

  /**
   * Each static inject method writes one field directly, with no null check and no return value;
   * it bypasses providers entirely and can be called alone to replace a single dependency.
   */
  public static void injectRes(SavingsCapacityWorkflow instance, ResourceProvider res) {
    instance.res = res;
  }

  /**
   * Like the other setters, this takes the already-resolved object, so a test can pass its own
   * TrendsManager here without building a Provider2.
   */
  public static void injectTrendsManager(SavingsCapacityWorkflow instance,
      TrendsManager trendsManager) {
    instance.trendsManager = trendsManager;
  }

  public static void injectScheduler(SavingsCapacityWorkflow instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectUserRepositoryInterface(SavingsCapacityWorkflow instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  public static void injectAlvoLixManager(SavingsCapacityWorkflow instance,
      AlvoLixViewModel alvoLixManager) {
    instance.alvoLixManager = alvoLixManager;
  }

  public static void injectIsAllBanksIncludedInContext(SavingsCapacityWorkflow instance,
      AccountsInclusionChecker isAllBanksIncludedInContext) {
    instance.isAllBanksIncludedInContext = isAllBanksIncludedInContext;
  }

  public static void injectGetDatesInitialInfo(SavingsCapacityWorkflow instance,
      ApiClient getDatesInitialInfo) {
    instance.getDatesInitialInfo = getDatesInitialInfo;
  }

  public static void injectRefreshAlvoLix(SavingsCapacityWorkflow instance,
      ViewsRepositoryLink refreshAlvoLix) {
    instance.refreshAlvoLix = refreshAlvoLix;
  }

  public static void injectTracker(SavingsCapacityWorkflow instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectIsUserIsAutorizedToUseDatesRangeUseCase(
      SavingsCapacityWorkflow instance,
      IsUserIsAutorizedToUseDatesRangeUseCase isUserIsAutorizedToUseDatesRangeUseCase) {
    instance.isUserIsAutorizedToUseDatesRangeUseCase = isUserIsAutorizedToUseDatesRangeUseCase;
  }

  public static void injectCreateDatesRangeForShortcutsUseCase(SavingsCapacityWorkflow instance,
      CreateDatesRangeForShortcutsUseCase createDatesRangeForShortcutsUseCase) {
    instance.createDatesRangeForShortcutsUseCase = createDatesRangeForShortcutsUseCase;
  }

  public static void injectIsCustomDatesRangePeriodUseCase(SavingsCapacityWorkflow instance,
      IsCustomDatesRangePeriodUseCase isCustomDatesRangePeriodUseCase) {
    instance.isCustomDatesRangePeriodUseCase = isCustomDatesRangePeriodUseCase;
  }

  public static void injectNoAnalysisAccountInSelectedViews(SavingsCapacityWorkflow instance,
      HasPersonalizedAccounts noAnalysisAccountInSelectedViews) {
    instance.noAnalysisAccountInSelectedViews = noAnalysisAccountInSelectedViews;
  }

  /**
   * Can be called alone to set noAccountsAtAll; injectMembers uses it as its final step.
   */
  public static void injectNoAccountsAtAll(SavingsCapacityWorkflow instance,
      AccountsRepositoryHolder noAccountsAtAll) {
    instance.noAccountsAtAll = noAccountsAtAll;
  }
}
