package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.CreateDatesRangeForShortcutsUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsCustomDatesRangePeriodUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase;

import app.dialog.ResourceProvider;

import app.lorsadex.AlvoLixViewModel;

import account.AccountsHolder;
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
   * Each provider is held unresolved. get() is called only inside injectMembers, so values are
   * fetched at injection time, not when this injector is built.
   */
  private final ri.do_<ResourceProvider> resProvider;

  private final ri.do_<TrendsManager> trendsManagerProvider;

  private final ri.do_<Scheduler> schedulerProvider;

  private final ri.do_<UserRepository> userRepositoryInterfaceProvider;

  private final ri.do_<AlvoLixViewModel> alvoLixManagerProvider;

  private final ri.do_<AccountsInclusionChecker> isAllBanksIncludedInContextProvider;

  private final ri.do_<ApiClient> getDatesInitialInfoProvider;

  private final ri.do_<ViewsRepositoryLink> refreshAlvoLixProvider;

  private final ri.do_<Tracker2> trackerProvider;

  private final ri.do_<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider;

  private final ri.do_<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider;

  private final ri.do_<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider;

  private final ri.do_<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider;

  private final ri.do_<AccountsHolder> noAccountsAtAllProvider;

  /**
   * Every parameter has a different type argument, so a call with the providers in the wrong order
   * does not compile. No argument is checked for null here. A null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public SavingsCapacityWorkflow_MembersInjector(ri.do_<ResourceProvider> resProvider,
      ri.do_<TrendsManager> trendsManagerProvider, ri.do_<Scheduler> schedulerProvider,
      ri.do_<UserRepository> userRepositoryInterfaceProvider,
      ri.do_<AlvoLixViewModel> alvoLixManagerProvider,
      ri.do_<AccountsInclusionChecker> isAllBanksIncludedInContextProvider,
      ri.do_<ApiClient> getDatesInitialInfoProvider,
      ri.do_<ViewsRepositoryLink> refreshAlvoLixProvider,
      ri.do_<Tracker2> trackerProvider,
      ri.do_<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider,
      ri.do_<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider,
      ri.do_<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider,
      ri.do_<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider,
      ri.do_<AccountsHolder> noAccountsAtAllProvider) {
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
   * This factory only forwards to the constructor. Its parameter list must stay in the same order
   * as the constructor's.
   */
  public static MembersInjector<SavingsCapacityWorkflow> create(
      ri.do_<ResourceProvider> resProvider, ri.do_<TrendsManager> trendsManagerProvider,
      ri.do_<Scheduler> schedulerProvider,
      ri.do_<UserRepository> userRepositoryInterfaceProvider,
      ri.do_<AlvoLixViewModel> alvoLixManagerProvider,
      ri.do_<AccountsInclusionChecker> isAllBanksIncludedInContextProvider,
      ri.do_<ApiClient> getDatesInitialInfoProvider,
      ri.do_<ViewsRepositoryLink> refreshAlvoLixProvider,
      ri.do_<Tracker2> trackerProvider,
      ri.do_<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider,
      ri.do_<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider,
      ri.do_<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider,
      ri.do_<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider,
      ri.do_<AccountsHolder> noAccountsAtAllProvider) {
    return new SavingsCapacityWorkflow_MembersInjector(resProvider, trendsManagerProvider, schedulerProvider, userRepositoryInterfaceProvider, alvoLixManagerProvider, isAllBanksIncludedInContextProvider, getDatesInitialInfoProvider, refreshAlvoLixProvider, trackerProvider, isUserIsAutorizedToUseDatesRangeUseCaseProvider, createDatesRangeForShortcutsUseCaseProvider, isCustomDatesRangePeriodUseCaseProvider, noAnalysisAccountInSelectedViewsProvider, noAccountsAtAllProvider);
  }

  /**
   * Fills fields on an already constructed instance, one provider at a time, in field declaration
   * order. Whatever a provider returns, including null, is assigned without checks. Nothing is
   * undone on failure. If a get() throws, the fields set before it stay assigned and the later
   * ones keep their previous values.
   */
  @Override
  public void injectMembers(SavingsCapacityWorkflow instance) {
    injectRes(instance, resProvider.get());
    injectTrendsManager(instance, trendsManagerProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    injectIsAllBanksIncludedInContext(instance, isAllBanksIncludedInContextProvider.get());
    injectGetDatesInitialInfo(instance, getDatesInitialInfoProvider.get());
    injectRefreshAlvoLix(instance, refreshAlvoLixProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectIsUserIsAutorizedToUseDatesRangeUseCase(instance, isUserIsAutorizedToUseDatesRangeUseCaseProvider.get());
    injectCreateDatesRangeForShortcutsUseCase(instance, createDatesRangeForShortcutsUseCaseProvider.get());
    injectIsCustomDatesRangePeriodUseCase(instance, isCustomDatesRangePeriodUseCaseProvider.get());
    injectNoAnalysisAccountInSelectedViews(instance, noAnalysisAccountInSelectedViewsProvider.get());
    injectNoAccountsAtAll(instance, noAccountsAtAllProvider.get());
  }

  /**
   * These static setters assign the target field directly. The fields on SavingsCapacityWorkflow
   * must therefore stay non-final and visible from this package, or these lines stop compiling.
   * The setters can also be called on their own to set a single field without any provider.
   */
  public static void injectRes(SavingsCapacityWorkflow instance, ResourceProvider res) {
    instance.res = res;
  }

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

  public static void injectNoAccountsAtAll(SavingsCapacityWorkflow instance,
      AccountsHolder noAccountsAtAll) {
    instance.noAccountsAtAll = noAccountsAtAll;
  }
}
