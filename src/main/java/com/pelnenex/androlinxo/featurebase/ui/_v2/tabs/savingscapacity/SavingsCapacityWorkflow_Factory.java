/*
 * Builds savings capacity workflows for Dagger: the view factory goes to the constructor and
 * fourteen further dependencies are written into fields through the workflow's members injector.
 * get() reads every provider once per call, so a new workflow gets whatever each provider returns
 * at that moment, shared or fresh. Because the fields are filled only after construction, the
 * workflow's constructor cannot rely on any of them, and code that builds a workflow with
 * newInstance alone gets an object whose injected fields are all still unset.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.dialog.ResourceProvider;
import app.lorsadex.AlvoLixViewModel;
import app.alvolix.ViewsRepositoryLink;
import scheduling.Scheduler;
import tracking.Tracker2;
import user.UserRepository;
import account.AccountsRepositoryHolder;
import account.HasPersonalizedAccounts;
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.CreateDatesRangeForShortcutsUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsCustomDatesRangePeriodUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase;
import inclusion.AccountsInclusionChecker;
import inclusion.ApiClient;

public final class SavingsCapacityWorkflow_Factory implements Factory<SavingsCapacityWorkflow> {

    /**
     * The only provider whose value reaches the constructor; every other field below feeds one
     * members injection step in get().
     */
    private final Provider<SavingsCapacityViewFactory> viewFactoryProvider;
    private final Provider<ResourceProvider> resProvider;
    private final Provider<TrendsManager> trendsManagerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<UserRepository> userRepositoryInterfaceProvider;
    private final Provider<AlvoLixViewModel> alvoLixManagerProvider;
    private final Provider<AccountsInclusionChecker> isAllBanksIncludedInContextProvider;
    /**
     * Each field name matches the inject method it feeds in get(), not the type it provides: the
     * AccountsInclusionChecker provider feeds injectIsAllBanksIncludedInContext, the ApiClient
     * provider feeds injectGetDatesInitialInfo and the AccountsRepositoryHolder provider feeds
     * injectNoAccountsAtAll, so keep each name paired with its inject call when changing types.
     */
    private final Provider<ApiClient> getDatesInitialInfoProvider;
    private final Provider<ViewsRepositoryLink> refreshAlvoLixProvider;
    private final Provider<Tracker2> trackerProvider;
    private final Provider<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider;
    private final Provider<CreateDatesRangeForShortcutsUseCase> createDatesRangeForShortcutsUseCaseProvider;
    private final Provider<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider;
    private final Provider<HasPersonalizedAccounts> noAnalysisAccountInSelectedViewsProvider;
    private final Provider<AccountsRepositoryHolder> noAccountsAtAllProvider;

    /**
     * Stores the fifteen providers without calling any of them, so no dependency is created until
     * get() runs.
     */
    public SavingsCapacityWorkflow_Factory(Provider<SavingsCapacityViewFactory> viewFactoryProvider, Provider<ResourceProvider> resProvider,
        Provider<TrendsManager> trendsManagerProvider, Provider<Scheduler> schedulerProvider, Provider<UserRepository> userRepositoryInterfaceProvider,
        Provider<AlvoLixViewModel> alvoLixManagerProvider, Provider<AccountsInclusionChecker> isAllBanksIncludedInContextProvider,
        Provider<ApiClient> getDatesInitialInfoProvider, Provider<ViewsRepositoryLink> refreshAlvoLixProvider, Provider<Tracker2>
        trackerProvider, Provider<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider, Provider<CreateDatesRangeForShortcutsUseCase>
        createDatesRangeForShortcutsUseCaseProvider, Provider<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider, Provider<HasPersonalizedAccounts>
        noAnalysisAccountInSelectedViewsProvider, Provider<AccountsRepositoryHolder> noAccountsAtAllProvider) {
        this.viewFactoryProvider = viewFactoryProvider;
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
     * Static entry point forwarding all fifteen providers unchanged and in order; adding a
     * dependency means extending the fields, both parameter lists and get() together.
     */
    public static SavingsCapacityWorkflow_Factory create(Provider<SavingsCapacityViewFactory> viewFactoryProvider, Provider<ResourceProvider> resProvider,
        Provider<TrendsManager> trendsManagerProvider, Provider<Scheduler> schedulerProvider, Provider<UserRepository> userRepositoryInterfaceProvider,
        Provider<AlvoLixViewModel> alvoLixManagerProvider, Provider<AccountsInclusionChecker> isAllBanksIncludedInContextProvider,
        Provider<ApiClient> getDatesInitialInfoProvider, Provider<ViewsRepositoryLink> refreshAlvoLixProvider, Provider<Tracker2> trackerProvider,
        Provider<IsUserIsAutorizedToUseDatesRangeUseCase> isUserIsAutorizedToUseDatesRangeUseCaseProvider, Provider<CreateDatesRangeForShortcutsUseCase>
        createDatesRangeForShortcutsUseCaseProvider, Provider<IsCustomDatesRangePeriodUseCase> isCustomDatesRangePeriodUseCaseProvider, Provider<HasPersonalizedAccounts>
        noAnalysisAccountInSelectedViewsProvider, Provider<AccountsRepositoryHolder> noAccountsAtAllProvider) {
        return new SavingsCapacityWorkflow_Factory(viewFactoryProvider, resProvider, trendsManagerProvider, schedulerProvider, userRepositoryInterfaceProvider, alvoLixManagerProvider, isAllBanksIncludedInContextProvider, getDatesInitialInfoProvider, refreshAlvoLixProvider, trackerProvider, isUserIsAutorizedToUseDatesRangeUseCaseProvider, createDatesRangeForShortcutsUseCaseProvider, isCustomDatesRangePeriodUseCaseProvider, noAnalysisAccountInSelectedViewsProvider, noAccountsAtAllProvider);
    }

    /**
     * Sets up only the view factory; the fourteen injected fields remain unset until the caller
     * performs the same injection steps that get() runs.
     */
    public static SavingsCapacityWorkflow newInstance(SavingsCapacityViewFactory viewFactory) {
        return new SavingsCapacityWorkflow(viewFactory);
    }

    @Override
    public SavingsCapacityWorkflow get() {
        // Constructs first, then injects fields one by one in a fixed order, resources first and
        // the accounts holder last; each provider is called just before its own injection, so if
        // one throws, the half-filled instance is never returned.
        SavingsCapacityWorkflow instance = newInstance(viewFactoryProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectRes(instance, resProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectTrendsManager(instance, trendsManagerProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectScheduler(instance, schedulerProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectAlvoLixManager(instance, alvoLixManagerProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectIsAllBanksIncludedInContext(instance, isAllBanksIncludedInContextProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectGetDatesInitialInfo(instance, getDatesInitialInfoProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectRefreshAlvoLix(instance, refreshAlvoLixProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectTracker(instance, trackerProvider.get());
        // The three dates-range use cases are injected one after another, each from its own
        // provider, so whether they are shared between workflows depends on each provider's scope.
        SavingsCapacityWorkflow_MembersInjector.injectIsUserIsAutorizedToUseDatesRangeUseCase(instance, isUserIsAutorizedToUseDatesRangeUseCaseProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectCreateDatesRangeForShortcutsUseCase(instance, createDatesRangeForShortcutsUseCaseProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectIsCustomDatesRangePeriodUseCase(instance, isCustomDatesRangePeriodUseCaseProvider.get());
        // The last two steps write the account checks taken from the HasPersonalizedAccounts and
        // AccountsRepositoryHolder providers.
        SavingsCapacityWorkflow_MembersInjector.injectNoAnalysisAccountInSelectedViews(instance, noAnalysisAccountInSelectedViewsProvider.get());
        SavingsCapacityWorkflow_MembersInjector.injectNoAccountsAtAll(instance, noAccountsAtAllProvider.get());
        // Returned only after all fourteen injections have run.
        return instance;
    }
}
