/*
 * Declares what the dependency root hands out, in four groups: providers as properties, two sets
 * of no-argument provision methods, and two injection entry points. A caller reads a provider
 * property and calls get() on it for an instance, while a provision method gives its object
 * straight from the call. Code that reaches the component through MainApplication.appComponent()
 * can do so only after MainApplication.onCreate has set instance. Before that, the lateinit read
 * throws UninitializedPropertyAccessException.
 */
package app.injection

import account.AccountActionsUseCase
import app.categories2.CategoryNameResolver
import app.dorsavik.RepositoryWrapper
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import app.payment.UserRepositoryAndConfig
import account.AccountFinder
import account.GetAccounts
import account.GetBankConnection
import account.GetBankConnections
import account.NullableAccountFinder
import account.SyncStatusChecker
import api.holders.WebViewServiceHolder
import app.payment.RedirectPaymentsHolder
import app.tracking2.TrackingOriginWriter
import app.tracking2.TrackingRepositoryHolder
import inclusion.ApiClient
import app.account.subtype.AccountsRepository
import app.categories.CategoriesRepository
import app.di.Provider2
import app.dialog.ResourceProvider
import app.marker4.MarkerCallback
import com.google.gson.Gson
import tracking.Tracker2
import user.UserRepository

/**
 * The app's dependency root: the providers and factories that the screens, presenters and view
 * models take their collaborators from. FeatureComponent builds it; BaseApplication keeps it.
 * Providers typed Provider2<*> hand out a class that the caller casts. Java callers read them
 * through their getters (getTrackerProvider()...).
 */
interface AppComponent {
    /**
     * These first seven providers carry their type argument, so the value from get() needs no cast
     * and a wrong use fails at compile time. For example, assigning trackerProvider.get() to a
     * UserRepository variable is rejected by the compiler.
     */
    val resourceProvider: Provider2<ResourceProvider>
    val trackerProvider: Provider2<Tracker2>
    val userRepositoryProvider: Provider2<UserRepository>
    val accountsRepositoryProvider: Provider2<AccountsRepository>
    val categoriesRepositoryProvider: Provider2<CategoriesRepository>
    val gsonProvider: Provider2<Gson>
    val markerCallbackProvider: Provider2<MarkerCallback>
    /**
     * From here on each provider is star-projected, so the compiler checks nothing about what
     * get() returns. A cast at the call site, as ProviderFactoryInternals does with "as
     * PaymentsRepositoryInterface", throws ClassCastException at run time if the provider hands
     * another class.
     */
    val sessionProvider: Provider2<*>
    val pinRepositoryProvider: Provider2<*>
    val apiInterfaceProvider: Provider2<*>
    val userSessionHolderProvider: Provider2<*>
    val deviceAuthorizerProvider: Provider2<*>
    val preferencesProvider: Provider2<*>
    val dynamicDataProvider: Provider2<*>
    /**
     * This provider and sentinelSession below are separate members, and both are Provider2<*>.
     * Reading the wrong one still compiles, and only the cast at the call site can catch the
     * mistake.
     */
    val sentinelProvider: Provider2<*>
    /** The login-process challenge marker (an app.session2.Sentinel) that the credential screens and the PIN login hold. */
    val sentinelSession: Provider2<*>
    val markerProvider: Provider2<*>
    val navigatorProvider: Provider2<*>
    val schedulerProvider: Provider2<*>
    val syncManagerProvider: Provider2<*>
    val alvoLixViewModelProvider: Provider2<*>
    val upcomingTransactionManagerProvider: Provider2<*>
    val loginComponentProvider: Provider2<*>
    val orderedCacheProvider: Provider2<*>
    val syncRepositoryProvider: Provider2<*>

    // Provision methods: a new use case on each call, over the shared providers.
    fun provideGetAccountById(): NullableAccountFinder
    fun provideWebViewUseCase(): WebViewServiceHolder
    fun provideBankConnectionsState(): SyncStatusChecker
    fun provideGetSession(): TrackingRepositoryHolder
    fun provideGetBankAccount(): AccountFinder
    fun provideGetBankAccounts(): GetAccounts
    fun provideAccountsSource(): GetBankConnection
    fun provideGetBankConnections(): GetBankConnections
    fun provideApiCall(): ApiClient
    fun provideClearSession(): TrackingOriginWriter
    fun provideLoadPairedData(): RedirectPaymentsHolder
    fun provideGetStore(): SessionReader
    fun provideRefreshStore(): SessionWriter
    fun provideObserveStore(): RepositoryWrapper
    fun provideUserFeatureCheck(): UserRepositoryAndConfig
    fun provideAccountsAction(): AccountActionsUseCase
    fun provideCategoryLookup(): CategoryNameResolver
    fun provideGetUser(): app.userrepo.UserRepositoryHolder
    fun provideCategoryTree(): app.categories2.UncategorizedThemeChecker
    fun provideGetProfile(): app.userrepo.UserRepositoryInterfaceHolder
    fun provideGetPreferences(): app.categories.RepositoryHolderB
    fun provideUserState(): app.userrepo.UserRepositoryRef
    fun provideAccountsCleaner(): account.DeleteBankConnection
    fun provideAccountsLookup(): account.AccountTypeFilter
    fun provideAccountsUpdater(): account.AccountRepositoryHolder2
    /**
     * This method and the next share ThemeProvider as their return type, so only the method name
     * tells the primary query from the secondary one. Swapping the two calls still compiles.
     */
    fun providePrimaryCategoryQuery(): app.categories2.ThemeProvider
    fun provideSecondaryCategoryQuery(): app.categories2.ThemeProvider
    fun provideGetCards(): app.bank.usecase.ProviderSearch2
    fun provideUpdatePreferences(): app.categories.RepositoryHolder
    fun provideGetCategories(): app.categories2.UncategorizedCategoryProvider

    // FeatureComponent overrides these too (its use cases under the classes that stand).
    fun injectNetworkClient(networkClient: app.account4.EmailConfirmationDialog)
    /**
     * These return types are written with their full packages because the file imports none of
     * them. Another class with the same simple name in a different package would not match these
     * declarations.
     */
    fun provideAccountsOverview(): accounts.AccountsOverview
    fun provideAccountsRefresher(): account.RefreshAccount
    fun provideAccountsState(): account.HasAccounts
    fun provideAccountsSummary(): accounts.AccountsSummary
    fun provideAccountsSync(): account.SynchronizeBankConnections
    fun provideAccountsWithContent(): accounts.AccountsWithContent
    fun provideAdditionalInformationCards(): additionalinfo.messages.AdditionalInformationUiMapper
    fun provideApiRemoteCall(): app.draviro.GetTotalsAndCounts
    fun provideCardsHandler(): contentcards.CardsHandler
    fun provideCardsRemoteCall(): app.util3.TaskRouter
    fun provideCategoryCompositeUseCase(): common.CompositeUseCase
    fun provideChannelInfo(): account.rule.AccountRuleEvaluator
    fun provideChannelsOverview(): app.channel.ChannelResolver
    fun provideClearStore(): app.dorsavik.AuthModeWriter
    fun provideContextConfig(): app.braze.BrazeUserSync
    fun provideForecastDetailMapper(): com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailMapper
    fun provideGetAccountForecastInfo(): com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo
    fun provideGetAccountItems(): com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems
    fun provideGetAdType(): ads.GetAdType
    fun provideGetFilteredViewsIdsUseCase(): app.alvolix.AlvoLixFetcher
    fun provideGetTransactionsMapper(): com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsMapper
    fun provideGetViews(): app.alvolix.ViewsRepositoryLink
    fun provideIsUserIsAutorizedToUseDatesRangeUseCase(): com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase
    /**
     * Like every method in this group, it takes no argument, so a screen cannot pass input through
     * the call. Any input has to go to the returned object after the call.
     */
    fun provideLoadFilteredData(): loading.LoadFilteredData
    fun provideLoadItems(): app.payment.KeyCreator
    fun provideOverviewBuilder(): app.filter2.GetInvestmentsByAccountSelected
    fun provideStoreWithContent(): app.dorsavik.ProviderResolver
    fun provideSupportUseCase(): rating.holder.RatingEventSaver
    fun provideTransactionsEditor(): app.draviro.GetSpendingGoalsUseCase
    fun provideTransactionsLoader(): app.draviro.DraviRoRepositoryHolder
    fun provideTrendsAccounts(): app.account2.AccountLabelResolver

    /** Sets the @Inject fields of a class that calls component.inject(this). */
    fun inject(target: Any)

    /** The members injector factory of each activity and fragment class, for AndroidInjection. */
    fun provideActivityInjectorMap(): Map<Class<*>, Provider2<*>>
}
