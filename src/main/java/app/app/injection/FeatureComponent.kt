package app.injection

import accounts.AccountsAction
import accounts.AccountsCleaner
import accounts.AccountsLookup
import accounts.AccountsOverview
import accounts.AccountsProvider
import accounts.AccountsRefresher
import accounts.AccountsSource
import accounts.AccountsState
import accounts.AccountsSummary
import accounts.AccountsSync
import accounts.AccountsUpdater
import accounts.AccountsWithContent
import accounts.BankConnectionsState
import accounts.GetAccountById
import accounts.GetBankAccount
import accounts.GetBankAccounts
import account.GetBankConnections
import accounts.NoAccountInSelectedViews
import accounts.NoAccountsInSelectedViews
import app.account.source.AccountsRepository
import accountsdata.GetLoanOfferUserProperty
import app.actioncards.ActionCardsSource
import additionalinfo.AccountInfoCard
import additionalinfo.AdditionalInformationCards
import additionalinfo.BankInfoCard
import additionalinfo.BuildInfoCard
import additionalinfo.ChannelExpirationCard
import additionalinfo.ConfigInfoCard
import additionalinfo.ConnectionInfoCard
import additionalinfo.InsuranceInfoCard
import additionalinfo.LoanInfoCard
import additionalinfo.OfferInfoCard
import additionalinfo.ProfileInfoCard
import additionalinfo.SavingsInfoCard
import additionalinfo.SecurityInfoCard
import additionalinfo.SyncInfoCard
import additionalinfo.TaxInfoCard
import ads.GetAdType
import adsdata.AdSource
import android.content.Context
import apicalls.ApiCall
import app.ApplicationSupplier
import app.helpers.BaseApplication
import appstate.AppState
import cardrules.CardRules
import categories.CategoryChildren
import categories.CategoryLookup
import categories.CategoryQuery
import categories.CategoryTree
import categories.GetCategories
import categorydata.CategoryRepository
import channelinfo.ChannelInfo
import channels.ChannelGetter
import channels.ChannelsOverview
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.AccountAllocationDetailsAssetFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailMapper_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailMapper_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper.SavingsAccountMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountAdditionalInformationUIModels
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetSavingsAccountItems
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases.GetHomeActionCards
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.FinancialAssetsDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.FinancialAssetsTypeFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.FinancialAssetsSettingsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsMapper_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsMapper_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.RefreshUpcomingTransaction_Factory
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity
import com.pelnenex.androlinxo.featurebase.ui.category.braberen.BrabeRenActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.CreditsActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.help.HelpActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment
import com.pelnenex.androlinxo.featurebase.ui.identity.email.SettingsEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.LoginPinActivity
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.amount.TransferAmountFragment
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderFragment
import com.pelnenex.androlinxo.featurebase.ui.order.result.TransferResultFragment
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.search.amount.SearchAmountActivity
import com.pelnenex.androlinxo.featurebase.ui.search.date.SearchDateActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.view.SelectCytaVoAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.optins.OptinsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account.SelectAccountsCytaVoActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move.SelectCytaVoToMoveActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.credentials.TransferCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.TransferDefinitionActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.TransferDefinitionFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.LoaderFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivity
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v2.core.webview.WebViewServiceInterface
import common.CompositeUseCase
import composite.DataLoader
import composite.FilterStore
import composite.GroupProvider
import config.BuildConfigInterface
import content.ContentMapper
import content.ContentRepository
import content.ContentSupplier
import contentcards.CardsHandler
import contentcards.CardsMapping
import contentcards.GetCards
import defaults.DefaultSupplier
import di.DependencyProvider
import app.di.InstanceProvider
import di.SingletonProviders
import environment.EnvironmentConfig
import environment.EnvironmentReader
import factories.CompositeFactory
import factories.FactorySupplier
import filtering.FilterRepository
import flagsdata.FlagsStore
import homecards.GetAdditionalInformationHomeCards
import homeinfo.HomeInfoCards
import injectors.NetworkClientInjector
import items.ItemsRepository
import loading.LoadFilteredData
import localstore.LocalStore
import modules.ModuleProviders
import network.ContextInit
import network.NetworkClient
import org.apache.http.client.HttpClient
import overview.OverviewBuilder
import overviewdata.OverviewRepository
import pairs.PairProvider
import pairs.PairedDataSource
import prefs.PreferencesRepository
import profile.GetProfile
import providers.CompositeProvider
import providers.ContextConfig
import remote.RemoteCall
import sessions.SessionStore
import sessionusecases.ClearSession
import sessionusecases.GetSession
import storage.CategoryStorage
import store.StoreRepository
import storeusecases.ClearStore
import storeusecases.GetStore
import storeusecases.ObserveStore
import storeusecases.RefreshStore
import storeusecases.StoreWithContent
import support.SupportUseCase
import supportdata.SupportRepository
import time.DaysOffset
import time.IsTimeLessThanTenDaysFromNow
import transactions.TransactionsEditor
import transactions.TransactionsLoader
import transactionsdata.TransactionsRepository
import trends.TrendsAccounts
import app.forecast4.UpcomingTransactionManager
import usecases.LoadItems
import usecases.LoadPairedData
import usecases.UserFeatureCheck
import user.UserRepositoryInterface
import userstate.UserState
import userusecases.GetPreferences
import userusecases.GetUser
import userusecases.UpdatePreferences
import views.GetFilteredViewsIdsUseCase
import views.GetViews
import viewsdata.ViewsRepository
import webview.WebViewUseCase

/**
 * Builds the application's whole provider graph once, in init, and hands out objects from it.
 * apiModule and repositoryModule are read only while init runs and are not kept, while appModule
 * and application stay as properties because later methods still use them. Nearly every provider
 * field is typed DependencyProvider<*>, so each get() result is cast with as. A binding that
 * yields the wrong type fails with ClassCastException at the call that reads it, not when the
 * graph is built. The provide methods build a new use case on every call; only what they take from
 * the provider fields can be shared between calls.
 */
public class FeatureComponent(
    apiModule: ApiModule,
    repositoryModule: RepositoryModule,
    val appModule: AppModule,
    val application: BaseApplication,
) : AppComponent {
    val self: FeatureComponent = this
    val applicationProvider: InstanceProvider<*>
    val appStateProvider: DependencyProvider<*>
    val localDataProvider: DependencyProvider<*>
    val sharedDataProvider: DependencyProvider<*>
    val searchAccountsActivityInjector: ScreenInjectorProvider
    val categoryPickerActivityInjector: ActivityInjectorProvider
    val customCategoryActivityInjector: ActivityInjectorProvider
    val inAppActivityInjector: ActivityInjectorProvider
    val creditsActivityInjector: ComponentInjectorProvider
    val slideShowActivityInjector: ComponentInjectorProvider
    val unlockActivityInjector: FragmentInjectorProvider
    val helpActivityInjector: FragmentInjectorProvider
    val splashActivityInjector: FragmentInjectorProvider
    val settingsChangeEmailActivityInjector: ScreenInjectorProvider
    val settingsEmailActivityInjector: ScreenInjectorProvider
    val connexionLogsActivityInjector: ScreenInjectorProvider
    val settingsSecretQuestionActivityInjector: ScreenInjectorProvider
    val searchActivityInjector: ScreenInjectorProvider
    val searchDateActivityInjector: ScreenInjectorProvider
    val searchAmountActivityInjector: ScreenInjectorProvider
    val connectionsSettingsActivityInjector: ScreenInjectorProvider
    val connectionSettingsActivityInjector: ScreenInjectorProvider
    val accountSettingsActivityInjector: ScreenInjectorProvider
    val selectCytaVoAccountActivityInjector: ScreenInjectorProvider
    val alertSettingActivityInjector: ScreenInjectorProvider
    val listAlvoLixActivityInjector: ScreenInjectorProvider
    val editCytaVoActivityInjector: ScreenInjectorProvider
    val selectAccountsCytaVoActivityInjector: ActivityInjectorProvider
    val selectColorCytaVoActivityInjector: ActivityInjectorProvider
    val selectCytaVoToMoveActivityInjector: ActivityInjectorProvider
    val inviteActivityInjector: ActivityInjectorProvider
    val socialActivityInjector: ActivityInjectorProvider
    val transactionsListActivityInjector: ActivityInjectorProvider
    val transactionDetailActivityInjector: ActivityInjectorProvider
    val abstractUpcomingActivityInjector: ActivityInjectorProvider
    val webViewActivityInjector: ActivityInjectorProvider
    val redirectWebViewActivityInjector: ActivityInjectorProvider
    val upcomingTransactionActivityInjector: ActivityInjectorProvider
    val optinsActivityInjector: ActivityInjectorProvider
    val transferDefinitionActivityInjector: ActivityInjectorProvider
    val transferHistoricalActivityInjector: ActivityInjectorProvider
    val transferCredentialActivityInjector: ActivityInjectorProvider
    val pinActivityInjector: ActivityInjectorProvider
    val termsActivityInjector: ActivityInjectorProvider
    val brazeContentCardsActivityInjector: ActivityInjectorProvider
    val loginProcessActivityInjector: ActivityInjectorProvider
    val loginProcessChallengeActivityInjector: ActivityInjectorProvider
    val loginProcessTermsActivityInjector: ActivityInjectorProvider
    val updateCredentialActivityInjector: ActivityInjectorProvider
    val renewAccountActivityInjector: ActivityInjectorProvider
    val mainActivityInjector: ActivityInjectorProvider
    val notificationsActivityInjector: ActivityInjectorProvider
    val filtersActivityInjector: ActivityInjectorProvider
    val draviRoActivityInjector: ActivityInjectorProvider
    val financialAssetsActivityInjector: ComponentInjectorProvider
    val brabeRenActivityInjector: ComponentInjectorProvider
    val loginPinActivityInjector: ComponentInjectorProvider
    val orderActivityInjector: ComponentInjectorProvider
    val deleteUserActivityInjector: ComponentInjectorProvider
    val accountDetailsActivityInjector: ComponentInjectorProvider
    val blockingScreenActivityInjector: ComponentInjectorProvider
    val onboardingScreenInjector: ComponentInjectorProvider
    val budgetScreenInjector: ComponentInjectorProvider
    val categoryBudgetScreenInjector: ComponentInjectorProvider
    val alertFragmentInjector: ComponentInjectorProvider
    val alertDetailScreenInjector: ComponentInjectorProvider
    val alertListScreenInjector: ComponentInjectorProvider
    val alertSettingsScreenInjector: ComponentInjectorProvider
    val editCytaVoFragmentInjector: ComponentInjectorProvider
    val listAlvoLixFragmentInjector: ComponentInjectorProvider
    val viewPickerScreenInjector: ComponentInjectorProvider
    val viewColorsScreenInjector: ComponentInjectorProvider
    val viewAccountsScreenInjector: ComponentInjectorProvider
    val viewMoveScreenInjector: ComponentInjectorProvider
    val transferDefinitionFragmentInjector: ComponentInjectorProvider
    val transferAccountsFragmentInjector: ComponentInjectorProvider
    val transferHistoricalFragmentInjector: ComponentInjectorProvider
    val transferDefinitionSummaryFragmentInjector: ComponentInjectorProvider
    val transferAmountFragmentInjector: ComponentInjectorProvider
    val transferSourceAccountsFragmentInjector: ComponentInjectorProvider
    val transferDestinationAccountsFragmentInjector: ComponentInjectorProvider
    val transferAddBeneficiariesFragmentInjector: ComponentInjectorProvider
    val transferSummaryFragmentInjector: FragmentInjectorProvider
    val historicalOrderFragmentInjector: FragmentInjectorProvider
    val transferResultFragmentInjector: FragmentInjectorProvider
    val orderManageBeneficiariesFragmentInjector: FragmentInjectorProvider
    val transferInfoScreenInjector: FragmentInjectorProvider
    val viewOptionsScreenInjector: FragmentInjectorProvider
    val viewSummaryScreenInjector: FragmentInjectorProvider
    val dashboardScreenInjector: FragmentInjectorProvider
    val expensesScreenInjector: FragmentInjectorProvider
    val analysisScreenInjector: FragmentInjectorProvider
    val yearlyScreenInjector: FragmentInjectorProvider
    val savingsScreenInjector: FragmentInjectorProvider
    val balanceScreenInjector: FragmentInjectorProvider
    val trendsScreenInjector: FragmentInjectorProvider
    val goalsScreenInjector: FragmentInjectorProvider
    val incomeScreenInjector: FragmentInjectorProvider
    val journalScreenInjector: FragmentInjectorProvider
    val forecastScreenInjector: FragmentInjectorProvider
    val questionsScreenInjector: FragmentInjectorProvider
    val reportsScreenInjector: FragmentInjectorProvider
    val paymentsScreenInjector: FragmentInjectorProvider
    val connectionsScreenInjector: ScreenInjectorProvider
    val exportScreenInjector: ScreenInjectorProvider
    val loaderFragmentInjector: ScreenInjectorProvider
    val bankCardsScreenInjector: ScreenInjectorProvider
    val transactionDetailFragmentInjector: ScreenInjectorProvider
    val deleteUserFragmentInjector: ScreenInjectorProvider
    val validationScreenInjector: ScreenInjectorProvider
    val accountDetailsFragmentInjector: ScreenInjectorProvider
    val accountInvestmentDetailsFragmentInjector: ScreenInjectorProvider
    val accountAllocationDetailsFragmentInjector: ScreenInjectorProvider
    val accountAllocationDetailsAssetFragmentInjector: ScreenInjectorProvider
    val assetsScreenInjector: ScreenInjectorProvider
    val financialAssetsTypeFragmentInjector: ScreenInjectorProvider
    val financialAssetsSettingsFragmentInjector: ScreenInjectorProvider
    val financialAssetsDetailsFragmentInjector: ScreenInjectorProvider
    val appScopeProvider: DependencyProvider<*>
    val appScopeDependentProvider: DependencyProvider<*>
    val httpClientProvider: DependencyProvider<*>
    val gsonProvider: DependencyProvider<*>
    val apiInterfaceProvider: DependencyProvider<*>
    val apiBackedDataProvider: DependencyProvider<*>
    val categoryStorageProvider: DependencyProvider<*>
    val apiContextProvider: DependencyProvider<*>
    val combinedDataRepositoryProvider: DependencyProvider<*>
    val categoryRepositoryProvider: DependencyProvider<*>
    val applicationSupplierProvider: DependencyProvider<*>
    val apiSupplierProvider: DependencyProvider<*>
    val apiDerivedProvider: DependencyProvider<*>
    val coreServiceProvider: DependencyProvider<*>
    val coreDerivedProvider: DependencyProvider<*>
    val userDataSourceProvider: DependencyProvider<*>
    val applicationBoundProvider: AppSingleDependencyProvider
    val accountsCacheProvider: DependencyProvider<*>
    val accountsServiceProvider: DependencyProvider<*>
    val accountsStateProvider: DependencyProvider<*>
    val flagsStoreProvider: DependencyProvider<*>
    val filterSourceProvider: DependencyProvider<*>
    val filterCacheProvider: DependencyProvider<*>
    val filterStoreProvider: DependencyProvider<*>
    val accountsRepositoryProvider: DependencyProvider<*>
    val accountsListProvider: AccountsProvider
    val accountsRefreshProvider: AccountsProvider
    val categoryAccountsProvider: AccountsProvider
    val factorySupplierProvider: DependencyProvider<*>
    val configurationSourceProvider: DependencyProvider<*>
    val buildConfigProvider: DependencyProvider<*>
    val localStoreProvider: DependencyProvider<*>
    val environmentProvider: CompositeProvider
    val sessionStoreProvider: DependencyProvider<*>
    val accountsSyncProvider: AccountsProvider
    val appCoordinatorProvider: DependencyProvider<*>
    val userSessionProvider: DependencyProvider<*>
    val userRepositoryProvider: DependencyProvider<*>
    val accountsSelectionProvider: AccountsProvider
    val viewsSourceProvider: DependencyProvider<*>
    val preferencesRepositoryProvider: DependencyProvider<*>
    val apiClientProvider: DependencyProvider<*>
    val apiServiceProvider: DependencyProvider<*>
    val sharedLocalProvider: DependencyProvider<*>
    val localPairRepositoryProvider: DependencyProvider<*>
    val transactionsCacheProvider: DependencyProvider<*>
    val transactionsRepositoryProvider: DependencyProvider<*>
    val userDerivedProvider: DependencyProvider<*>
    val appToolsProvider: DependencyProvider<*>
    val pairedDataApiProvider: DependencyProvider<*>
    val pairedDataSourceProvider: DependencyProvider<*>
    val userConfigProvider: DependencyProvider<*>
    val sharedDerivedProvider: DependencyProvider<*>
    val apiExtraProvider: DependencyProvider<*>
    val accountsStatusProvider: AccountsProvider
    val linkedCacheProvider: DependencyProvider<*>
    val linkedRepositoryProvider: DependencyProvider<*>
    val appFacadeProvider: DependencyProvider<*>
    val apiHelperProvider: DependencyProvider<*>
    val adSourceProvider: DependencyProvider<*>
    val itemsRepositoryProvider: DependencyProvider<*>
    val contentApiProvider: DependencyProvider<*>
    val contentRepositoryProvider: DependencyProvider<*>
    val contentMapperProvider: DependencyProvider<*>
    val trendsManagerProvider: DependencyProvider<*>
    val webViewServiceProvider: DependencyProvider<*>
    val apiEventsProvider: DependencyProvider<*>
    val filterRepositoryProvider: DependencyProvider<*>
    val storeCacheProvider: DependencyProvider<*>
    val storeRepositoryProvider: DependencyProvider<*>
    val storeApiProvider: DependencyProvider<*>
    val storeDataProvider: DependencyProvider<*>
    val userFactoryProvider: DependencyProvider<*>
    val supportRepositoryProvider: DependencyProvider<*>
    val upcomingRepositoryProvider: DependencyProvider<*>
    val upcomingUserProvider: PairProvider
    val accountsUpdateProvider: AccountsProvider
    val upcomingTransactionManagerProvider: DependencyProvider<*>
    val apiDataSourceProvider: DependencyProvider<*>
    val cachedDataRepositoryProvider: DependencyProvider<*>
    val appHelperProvider: DependencyProvider<*>
    val sharedHelperProvider: DependencyProvider<*>
    val dataLoaderProvider: DependencyProvider<*>
    val appUtilityProvider: DependencyProvider<*>
    val overviewRepositoryProvider: DependencyProvider<*>
    val viewsRepositoryProvider: DependencyProvider<*>
    val actionCardsSourceProvider: DependencyProvider<*>
    val defaultSupplierProvider: DependencyProvider<*>
    val nestedApiProvider: DependencyProvider<*>
    val extraDataProvider: DependencyProvider<*>
    val baseRepositoryProvider: DependencyProvider<*>
    val apiToolsProvider: DependencyProvider<*>
    val aggregateRepositoryProvider: DependencyProvider<*>
    val toolsRepositoryProvider: DependencyProvider<*>
    val apiDefaultProvider: DependencyProvider<*>
    val userToolsProvider: DependencyProvider<*>
    val apiAuxiliaryProvider: DependencyProvider<*>
    val auxiliaryDataProvider: DependencyProvider<*>
    val pairedManagerProvider: DependencyProvider<*>

    /**
     * Providers are assigned in dependency order, and each is built only from providers already
     * assigned above it. Kotlin rejects reading a property before it is assigned in init, so
     * moving a line above one of its inputs stops the class from compiling. No get() is called
     * anywhere in this block; it only wires providers to each other.
     */
    init {
        // Wraps the instance passed to the constructor. It is assigned first because
        // appStateProvider, localDataProvider and sharedDataProvider all read it.
        applicationProvider = InstanceProvider.of(application)
        appStateProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, applicationProvider, 7))
        localDataProvider = SingletonProviders.of(RepositorySingleDependencyProvider(repositoryModule, applicationProvider, 14))
        sharedDataProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, applicationProvider, localDataProvider, 2),
        )
        // Every injector provider takes this component and a number. Within each injector class
        // the numbers form an unbroken run with no repeats: ScreenInjectorProvider,
        // ActivityInjectorProvider and ComponentInjectorProvider each use 0 to 29, and
        // FragmentInjectorProvider uses 0 to 23. The same number does repeat across classes (1
        // appears under three of them), so check a new number only against its own class. These
        // providers are handed this before any provider further down is assigned. Anything they
        // read from the component while init is still running would be unassigned at that point.
        searchAccountsActivityInjector = ScreenInjectorProvider(this, 25)
        categoryPickerActivityInjector = ActivityInjectorProvider(this, 6)
        customCategoryActivityInjector = ActivityInjectorProvider(this, 17)
        inAppActivityInjector = ActivityInjectorProvider(this, 28)
        creditsActivityInjector = ComponentInjectorProvider(this, 9)
        slideShowActivityInjector = ComponentInjectorProvider(this, 20)
        unlockActivityInjector = FragmentInjectorProvider(this, 1)
        helpActivityInjector = FragmentInjectorProvider(this, 12)
        splashActivityInjector = FragmentInjectorProvider(this, 23)
        settingsChangeEmailActivityInjector = ScreenInjectorProvider(this, 10)
        settingsEmailActivityInjector = ScreenInjectorProvider(this, 16)
        connexionLogsActivityInjector = ScreenInjectorProvider(this, 17)
        settingsSecretQuestionActivityInjector = ScreenInjectorProvider(this, 18)
        searchActivityInjector = ScreenInjectorProvider(this, 19)
        searchDateActivityInjector = ScreenInjectorProvider(this, 20)
        searchAmountActivityInjector = ScreenInjectorProvider(this, 21)
        connectionsSettingsActivityInjector = ScreenInjectorProvider(this, 22)
        connectionSettingsActivityInjector = ScreenInjectorProvider(this, 23)
        accountSettingsActivityInjector = ScreenInjectorProvider(this, 24)
        selectCytaVoAccountActivityInjector = ScreenInjectorProvider(this, 26)
        alertSettingActivityInjector = ScreenInjectorProvider(this, 27)
        listAlvoLixActivityInjector = ScreenInjectorProvider(this, 28)
        editCytaVoActivityInjector = ScreenInjectorProvider(this, 29)
        selectAccountsCytaVoActivityInjector = ActivityInjectorProvider(this, 0)
        selectColorCytaVoActivityInjector = ActivityInjectorProvider(this, 1)
        selectCytaVoToMoveActivityInjector = ActivityInjectorProvider(this, 2)
        inviteActivityInjector = ActivityInjectorProvider(this, 3)
        socialActivityInjector = ActivityInjectorProvider(this, 4)
        transactionsListActivityInjector = ActivityInjectorProvider(this, 5)
        transactionDetailActivityInjector = ActivityInjectorProvider(this, 7)
        abstractUpcomingActivityInjector = ActivityInjectorProvider(this, 8)
        webViewActivityInjector = ActivityInjectorProvider(this, 9)
        redirectWebViewActivityInjector = ActivityInjectorProvider(this, 10)
        upcomingTransactionActivityInjector = ActivityInjectorProvider(this, 11)
        optinsActivityInjector = ActivityInjectorProvider(this, 12)
        transferDefinitionActivityInjector = ActivityInjectorProvider(this, 13)
        transferHistoricalActivityInjector = ActivityInjectorProvider(this, 14)
        transferCredentialActivityInjector = ActivityInjectorProvider(this, 15)
        pinActivityInjector = ActivityInjectorProvider(this, 16)
        termsActivityInjector = ActivityInjectorProvider(this, 18)
        brazeContentCardsActivityInjector = ActivityInjectorProvider(this, 19)
        loginProcessActivityInjector = ActivityInjectorProvider(this, 20)
        loginProcessChallengeActivityInjector = ActivityInjectorProvider(this, 21)
        loginProcessTermsActivityInjector = ActivityInjectorProvider(this, 22)
        updateCredentialActivityInjector = ActivityInjectorProvider(this, 23)
        renewAccountActivityInjector = ActivityInjectorProvider(this, 24)
        mainActivityInjector = ActivityInjectorProvider(this, 25)
        notificationsActivityInjector = ActivityInjectorProvider(this, 26)
        filtersActivityInjector = ActivityInjectorProvider(this, 27)
        draviRoActivityInjector = ActivityInjectorProvider(this, 29)
        financialAssetsActivityInjector = ComponentInjectorProvider(this, 0)
        brabeRenActivityInjector = ComponentInjectorProvider(this, 1)
        loginPinActivityInjector = ComponentInjectorProvider(this, 2)
        orderActivityInjector = ComponentInjectorProvider(this, 3)
        deleteUserActivityInjector = ComponentInjectorProvider(this, 4)
        accountDetailsActivityInjector = ComponentInjectorProvider(this, 5)
        blockingScreenActivityInjector = ComponentInjectorProvider(this, 6)
        onboardingScreenInjector = ComponentInjectorProvider(this, 7)
        budgetScreenInjector = ComponentInjectorProvider(this, 8)
        categoryBudgetScreenInjector = ComponentInjectorProvider(this, 10)
        alertFragmentInjector = ComponentInjectorProvider(this, 11)
        alertDetailScreenInjector = ComponentInjectorProvider(this, 12)
        alertListScreenInjector = ComponentInjectorProvider(this, 13)
        alertSettingsScreenInjector = ComponentInjectorProvider(this, 14)
        editCytaVoFragmentInjector = ComponentInjectorProvider(this, 15)
        listAlvoLixFragmentInjector = ComponentInjectorProvider(this, 16)
        viewPickerScreenInjector = ComponentInjectorProvider(this, 17)
        viewColorsScreenInjector = ComponentInjectorProvider(this, 18)
        viewAccountsScreenInjector = ComponentInjectorProvider(this, 19)
        viewMoveScreenInjector = ComponentInjectorProvider(this, 21)
        transferDefinitionFragmentInjector = ComponentInjectorProvider(this, 22)
        transferAccountsFragmentInjector = ComponentInjectorProvider(this, 23)
        transferHistoricalFragmentInjector = ComponentInjectorProvider(this, 24)
        transferDefinitionSummaryFragmentInjector = ComponentInjectorProvider(this, 25)
        transferAmountFragmentInjector = ComponentInjectorProvider(this, 26)
        transferSourceAccountsFragmentInjector = ComponentInjectorProvider(this, 27)
        transferDestinationAccountsFragmentInjector = ComponentInjectorProvider(this, 28)
        transferAddBeneficiariesFragmentInjector = ComponentInjectorProvider(this, 29)
        transferSummaryFragmentInjector = FragmentInjectorProvider(this, 0)
        historicalOrderFragmentInjector = FragmentInjectorProvider(this, 2)
        transferResultFragmentInjector = FragmentInjectorProvider(this, 3)
        orderManageBeneficiariesFragmentInjector = FragmentInjectorProvider(this, 4)
        transferInfoScreenInjector = FragmentInjectorProvider(this, 5)
        viewOptionsScreenInjector = FragmentInjectorProvider(this, 6)
        viewSummaryScreenInjector = FragmentInjectorProvider(this, 7)
        dashboardScreenInjector = FragmentInjectorProvider(this, 8)
        expensesScreenInjector = FragmentInjectorProvider(this, 9)
        analysisScreenInjector = FragmentInjectorProvider(this, 10)
        yearlyScreenInjector = FragmentInjectorProvider(this, 11)
        savingsScreenInjector = FragmentInjectorProvider(this, 13)
        balanceScreenInjector = FragmentInjectorProvider(this, 14)
        trendsScreenInjector = FragmentInjectorProvider(this, 15)
        goalsScreenInjector = FragmentInjectorProvider(this, 16)
        incomeScreenInjector = FragmentInjectorProvider(this, 17)
        journalScreenInjector = FragmentInjectorProvider(this, 18)
        forecastScreenInjector = FragmentInjectorProvider(this, 19)
        questionsScreenInjector = FragmentInjectorProvider(this, 20)
        reportsScreenInjector = FragmentInjectorProvider(this, 21)
        paymentsScreenInjector = FragmentInjectorProvider(this, 22)
        connectionsScreenInjector = ScreenInjectorProvider(this, 0)
        exportScreenInjector = ScreenInjectorProvider(this, 1)
        loaderFragmentInjector = ScreenInjectorProvider(this, 2)
        bankCardsScreenInjector = ScreenInjectorProvider(this, 3)
        transactionDetailFragmentInjector = ScreenInjectorProvider(this, 4)
        deleteUserFragmentInjector = ScreenInjectorProvider(this, 5)
        validationScreenInjector = ScreenInjectorProvider(this, 6)
        accountDetailsFragmentInjector = ScreenInjectorProvider(this, 7)
        accountInvestmentDetailsFragmentInjector = ScreenInjectorProvider(this, 8)
        accountAllocationDetailsFragmentInjector = ScreenInjectorProvider(this, 9)
        accountAllocationDetailsAssetFragmentInjector = ScreenInjectorProvider(this, 11)
        assetsScreenInjector = ScreenInjectorProvider(this, 12)
        financialAssetsTypeFragmentInjector = ScreenInjectorProvider(this, 13)
        financialAssetsSettingsFragmentInjector = ScreenInjectorProvider(this, 14)
        financialAssetsDetailsFragmentInjector = ScreenInjectorProvider(this, 15)
        // Outside the injectors, the trailing number is also never reused within one provider
        // class in this init. AppProvider takes 0 to 6, ApiProvider 0 to 8, RepositoryProvider 0
        // to 17, AppSingleDependencyProvider 0 to 12, RepositoryTwoDependencyProvider 0 to 8 and
        // AccountsProvider 0 to 20, each exactly once. ModuleProviders.cached numbers are distinct
        // as well but leave gaps, for example 3, 6 and 8 are unused.
        appScopeProvider = SingletonProviders.of(AppProvider(appModule, 5))
        appScopeDependentProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, appScopeProvider, 3))
        httpClientProvider = SingletonProviders.of(HttpClientProvider(appModule))
        gsonProvider = SingletonProviders.of(AppProvider(appModule, 3))
        apiInterfaceProvider = SingletonProviders.of(ApiProvider(apiModule, 1))
        // This is one of eight ModuleProviders.cached bindings over apiInterfaceProvider, numbered
        // 13, 25, 23, 15, 19, 7, 4 and 10. Each is a separate provider object, so it must come
        // after apiInterfaceProvider.
        apiBackedDataProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 13)
        categoryStorageProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 9))
        apiContextProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, applicationProvider, apiInterfaceProvider, 0),
        )
        val baseDataProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 4))
        // combinedDataProvider is a local: it feeds only combinedDataRepositoryProvider and cannot
        // be read through a field.
        val combinedDataProvider = CompositeProvider(apiContextProvider, sharedDataProvider, baseDataProvider, 1)
        combinedDataRepositoryProvider = SingletonProviders.of(
            RepositorySingleDependencyProvider(repositoryModule, combinedDataProvider, 3),
        )
        // Four inputs, all assigned above. upcomingTransactionManagerProvider and several provide
        // methods read this provider, so it has to stay above them.
        categoryRepositoryProvider = SingletonProviders.of(
            RepositoryFourDependencyProvider(
                repositoryModule,
                apiBackedDataProvider,
                categoryStorageProvider,
                combinedDataRepositoryProvider,
                appScopeProvider,
                1,
            ),
        )
        // ApplicationSupplier, FactorySupplier, ContentSupplier and DefaultSupplier are passed as
        // their INSTANCE objects, not through a provider. Each binding built from them starts from
        // that one object.
        val applicationSupplier = ApplicationSupplier.INSTANCE
        applicationSupplierProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, applicationSupplier, 0))
        apiSupplierProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, apiInterfaceProvider, applicationSupplierProvider, 8),
        )
        apiDerivedProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 25)
        coreServiceProvider = SingletonProviders.of(ApiProvider(apiModule, 3))
        coreDerivedProvider = ModuleProviders.cached(repositoryModule, coreServiceProvider, 26)
        val standaloneDataProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 17))
        userDataSourceProvider = SingletonProviders.of(
            RepositoryFiveDependencyProvider(
                repositoryModule,
                applicationSupplierProvider,
                apiDerivedProvider,
                coreDerivedProvider,
                standaloneDataProvider,
                apiInterfaceProvider,
                1,
            ),
        )
        // Unlike the other AppSingleDependencyProvider bindings, this one is not wrapped in
        // SingletonProviders.of, and its field keeps the concrete type. It reads the same
        // applicationProvider as appStateProvider, with 2 instead of 7.
        applicationBoundProvider = AppSingleDependencyProvider(appModule, applicationProvider, 2)
        accountsCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 13))
        accountsServiceProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, apiInterfaceProvider, coreServiceProvider, 4),
        )
        accountsStateProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 5))
        flagsStoreProvider = ModuleProviders.cached(repositoryModule, sharedDataProvider, 1)
        filterSourceProvider = ModuleProviders.cached(repositoryModule, coreServiceProvider, 16)
        filterCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 12))
        // Pairs filterSourceProvider with filterCacheProvider, so filterStoreProvider can only be
        // built after both.
        val filterPairProvider = PairProvider(filterSourceProvider, filterCacheProvider, 4)
        filterStoreProvider = SingletonProviders.of(RepositorySingleDependencyProvider(repositoryModule, filterPairProvider, 17))
        // Draws on the cache, service, state, flags and filter store providers assigned just
        // above. It is the source for nine AccountsProvider views and for most of the account
        // provide methods.
        accountsRepositoryProvider = SingletonProviders.of(
            RepositoryFiveDependencyProvider(
                repositoryModule,
                accountsCacheProvider,
                accountsServiceProvider,
                accountsStateProvider,
                flagsStoreProvider,
                filterStoreProvider,
                0,
            ),
        )
        // AccountsProvider views over accountsRepositoryProvider take the numbers 0 to 8, one
        // each, spread through init: 0 status, 1 selection, 2 count, 3 filter, 4 refresh, 5
        // update, 6 list, 7 order and 8 sync. The views over other sources continue from 9 to 20.
        // Two views with the same source and different numbers are separate objects, so they are
        // never interchangeable even though they share a type.
        accountsListProvider = AccountsProvider(accountsRepositoryProvider, 6)
        accountsRefreshProvider = AccountsProvider(accountsRepositoryProvider, 4)
        categoryAccountsProvider = AccountsProvider(categoryStorageProvider, 12)
        val factorySupplier = FactorySupplier.INSTANCE
        factorySupplierProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, factorySupplier, 10))
        configurationSourceProvider = SingletonProviders.of(AppProvider(appModule, 0))
        buildConfigProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, configurationSourceProvider, 1))
        localStoreProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 7))
        // There are two AccountsProvider layers here: localStoreWrappedProvider (11) wraps
        // localStoreAccountsProvider (10), which wraps localStoreProvider. environmentProvider
        // receives only the outer one.
        val localStoreAccountsProvider = AccountsProvider(localStoreProvider, 10)
        val localStoreWrappedProvider = AccountsProvider(localStoreAccountsProvider, 11)
        environmentProvider = CompositeProvider(applicationBoundProvider, buildConfigProvider, localStoreWrappedProvider, 0)
        sessionStoreProvider = SingletonProviders.of(AppProvider(appModule, 6))
        // sessionStoreProvider is viewed three times through AccountsProvider: 16 here, and 17 and
        // 18 for sessionWriteProvider and sessionReadProvider further down.
        val sessionAccountsProvider = AccountsProvider(sessionStoreProvider, 16)
        accountsSyncProvider = AccountsProvider(accountsRepositoryProvider, 8)
        // Nine inputs. userSessionProvider, userRepositoryProvider, appFacadeProvider,
        // userFactoryProvider and sessionFactory all read this provider, so it has to be built
        // before any of them.
        appCoordinatorProvider = SingletonProviders.of(
            AppNineDependencyProvider(
                appModule,
                applicationBoundProvider,
                accountsListProvider,
                accountsRefreshProvider,
                categoryAccountsProvider,
                factorySupplierProvider,
                appStateProvider,
                environmentProvider,
                sessionAccountsProvider,
                accountsSyncProvider,
            ),
        )
        userSessionProvider = SingletonProviders.of(
            RepositoryThreeDependencyProvider(
                repositoryModule,
                userDataSourceProvider,
                applicationSupplierProvider,
                appCoordinatorProvider,
                3,
            ),
        )
        val supplierDerivedProvider = ModuleProviders.cached(repositoryModule, applicationSupplierProvider, 24)
        // More later bindings name this provider than any other, including viewsSourceProvider,
        // appFacadeProvider, upcomingTransactionManagerProvider and toolsRepositoryProvider. It
        // must stay above all of them.
        userRepositoryProvider = SingletonProviders.of(
            RepositoryFiveDependencyProvider(
                repositoryModule,
                apiSupplierProvider,
                userSessionProvider,
                userDataSourceProvider,
                supplierDerivedProvider,
                appCoordinatorProvider,
                2,
            ),
        )
        // apiBoundProvider is one of two AppSingleDependencyProvider bindings over
        // apiInterfaceProvider; upcomingApiProvider further down is the other, with 11.
        val apiBoundProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, apiInterfaceProvider, 5))
        val accountsFilterProvider = AccountsProvider(accountsRepositoryProvider, 3)
        accountsSelectionProvider = AccountsProvider(accountsRepositoryProvider, 1)
        val accountsOrderProvider = AccountsProvider(accountsRepositoryProvider, 7)
        // viewsRepositoryProvider is a cached layer over this one, and provideGetViews and
        // provideGetFilteredViewsIdsUseCase read views through that layer, not through this field.
        viewsSourceProvider = SingletonProviders.of(
            AppEightDependencyProvider(
                appModule,
                userRepositoryProvider,
                apiBoundProvider,
                accountsListProvider,
                accountsFilterProvider,
                accountsSelectionProvider,
                accountsOrderProvider,
                accountsSyncProvider,
                sharedDataProvider,
            ),
        )
        preferencesRepositoryProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 23)
        apiClientProvider = SingletonProviders.of(ApiClientProvider(apiModule))
        apiServiceProvider = SingletonProviders.of(ApiServiceProvider(apiModule))
        sharedLocalProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, sharedDataProvider, localDataProvider, 1),
        )
        val localPairProvider = PairProvider(applicationBoundProvider, localDataProvider, 3)
        localPairRepositoryProvider = SingletonProviders.of(
            RepositorySingleDependencyProvider(repositoryModule, localPairProvider, 18),
        )
        transactionsCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 11))
        val transactionsApiProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 15)
        transactionsRepositoryProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, transactionsCacheProvider, transactionsApiProvider, 3),
        )
        userDerivedProvider = ModuleProviders.cached(repositoryModule, userRepositoryProvider, 5)
        appToolsProvider = SingletonProviders.of(AppProvider(appModule, 4))
        pairedDataApiProvider = ModuleProviders.cached(repositoryModule, coreServiceProvider, 22)
        val pairedDataCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 16))
        // The API side reaches coreServiceProvider through a cached binding (22), and the cache
        // side is a local RepositoryProvider (16) used nowhere else.
        pairedDataSourceProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, pairedDataApiProvider, pairedDataCacheProvider, 7),
        )
        userConfigProvider = SingletonProviders.of(
            RepositoryThreeDependencyProvider(
                repositoryModule,
                sharedDataProvider,
                buildConfigProvider,
                userRepositoryProvider,
                1,
            ),
        )
        sharedDerivedProvider = ModuleProviders.cached(repositoryModule, sharedDataProvider, 12)
        apiExtraProvider = SingletonProviders.of(ApiProvider(apiModule, 5))
        accountsStatusProvider = AccountsProvider(accountsRepositoryProvider, 0)
        linkedCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 15))
        val linkedApiProvider = ModuleProviders.cached(repositoryModule, coreServiceProvider, 20)
        linkedRepositoryProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, linkedCacheProvider, linkedApiProvider, 6),
        )
        val linkedAccountsProvider = AccountsProvider(linkedRepositoryProvider, 9)
        val pairedAccountsProvider = AccountsProvider(pairedDataSourceProvider, 13)
        // Takes 21 providers after appModule, and they are positional. Most are typed
        // DependencyProvider<*>, so swapping two of them still compiles but hands each slot the
        // other's object. The same holds for every multi-input provider in this init.
        // linkedAccountsProvider and pairedAccountsProvider are locals that exist only to feed
        // this binding.
        appFacadeProvider = SingletonProviders.of(
            AppTwentyTwoDependencyProvider(
                appModule,
                applicationProvider,
                userRepositoryProvider,
                apiClientProvider,
                apiServiceProvider,
                combinedDataRepositoryProvider,
                sharedLocalProvider,
                localPairRepositoryProvider,
                transactionsRepositoryProvider,
                appCoordinatorProvider,
                userDerivedProvider,
                appToolsProvider,
                pairedDataSourceProvider,
                flagsStoreProvider,
                userConfigProvider,
                sharedDerivedProvider,
                sessionStoreProvider,
                apiExtraProvider,
                accountsStatusProvider,
                linkedAccountsProvider,
                pairedAccountsProvider,
                configurationSourceProvider,
            ),
        )
        apiHelperProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 19)
        adSourceProvider = SingletonProviders.of(
            RepositoryThreeDependencyProvider(
                repositoryModule,
                userRepositoryProvider,
                appScopeDependentProvider,
                applicationSupplierProvider,
                2,
            ),
        )
        itemsRepositoryProvider = ModuleProviders.cached(repositoryModule, coreServiceProvider, 21)
        contentApiProvider = SingletonProviders.of(ApiProvider(apiModule, 2))
        val contentFactory = CompositeFactory(
            apiInterfaceProvider,
            coreServiceProvider,
            contentApiProvider,
            buildConfigProvider,
            1,
        )
        contentRepositoryProvider = SingletonProviders.of(RepositorySingleDependencyProvider(repositoryModule, contentFactory, 6))
        val contentSupplier = ContentSupplier.INSTANCE
        contentMapperProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, contentSupplier, 6))
        // Reads appFacadeProvider, so it must come after that binding. The use cases that take a
        // TrendsManager inherit its whole input list.
        trendsManagerProvider = SingletonProviders.of(
            AppFourDependencyProvider(
                appModule,
                accountsRefreshProvider,
                appFacadeProvider,
                apiInterfaceProvider,
                accountsSyncProvider,
                1,
            ),
        )
        webViewServiceProvider = SingletonProviders.of(ApiProvider(apiModule, 8))
        apiEventsProvider = SingletonProviders.of(ApiProvider(apiModule, 6))
        filterRepositoryProvider = SingletonProviders.of(
            GroupProvider(
                repositoryModule,
                pairedDataSourceProvider,
                filterStoreProvider,
                accountsRepositoryProvider,
                userRepositoryProvider,
                apiHelperProvider,
                apiEventsProvider,
            ),
        )
        storeCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 14))
        // GetStore, StoreWithContent, RefreshStore, ObserveStore and ClearStore all read this one
        // provider. storeCacheProvider is also an input to toolsRepositoryProvider.
        storeRepositoryProvider = SingletonProviders.of(
            CompositeProvider(appModule, contentRepositoryProvider, storeCacheProvider),
        )
        storeApiProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 7)
        val storeLocalProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 8))
        val storeCompositeProvider = CompositeProvider(storeApiProvider, storeLocalProvider, filterRepositoryProvider, 2)
        storeDataProvider = SingletonProviders.of(
            RepositorySingleDependencyProvider(repositoryModule, storeCompositeProvider, 8),
        )
        userFactoryProvider = SingletonProviders.of(
            CompositeFactory(appModule, userRepositoryProvider, appCoordinatorProvider, apiInterfaceProvider),
        )
        supportRepositoryProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 10))
        val upcomingApiProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, apiInterfaceProvider, 11))
        // Two AppSingleDependencyProvider layers over apiInterfaceProvider: the inner one (11) is
        // held only in the local upcomingApiProvider.
        upcomingRepositoryProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, upcomingApiProvider, 12))
        upcomingUserProvider = PairProvider(upcomingRepositoryProvider, userRepositoryProvider, 2)
        // Built from the same two providers, in the same order, as upcomingUserProvider. Both go
        // into upcomingTransactionManagerProvider.
        val refreshUpcomingTransactionFactory =
            RefreshUpcomingTransaction_Factory.create(upcomingRepositoryProvider, userRepositoryProvider)
        val supportAccountsProvider = AccountsProvider(supportRepositoryProvider, 15)
        accountsUpdateProvider = AccountsProvider(accountsRepositoryProvider, 5)
        val accountsCountProvider = AccountsProvider(accountsRepositoryProvider, 2)
        // Thirteen inputs after appModule, including categoryRepositoryProvider and five
        // AccountsProvider views, so it sits below all of them. provideForecastDetailMapper and
        // provideGetAccountForecastInfo read it.
        upcomingTransactionManagerProvider = SingletonProviders.of(
            UpcomingTransactionManagerProvider(
                appModule,
                upcomingRepositoryProvider,
                categoryRepositoryProvider,
                userRepositoryProvider,
                apiEventsProvider,
                appScopeProvider,
                upcomingUserProvider,
                refreshUpcomingTransactionFactory,
                userDerivedProvider,
                supportAccountsProvider,
                accountsUpdateProvider,
                accountsSelectionProvider,
                accountsCountProvider,
                accountsSyncProvider,
            ),
        )
        apiDataSourceProvider = ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 4)
        val dataCacheProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 6))
        cachedDataRepositoryProvider = SingletonProviders.of(
            RepositoryThreeDependencyProvider(repositoryModule, apiDataSourceProvider, dataCacheProvider, appScopeProvider, 0),
        )
        appHelperProvider = SingletonProviders.of(AppProvider(appModule, 2))
        sharedHelperProvider = ModuleProviders.cached(repositoryModule, sharedDataProvider, 2)
        val sessionReadProvider = AccountsProvider(sessionStoreProvider, 18)
        val sessionWriteProvider = AccountsProvider(sessionStoreProvider, 17)
        // Combines appCoordinatorProvider and accountsUpdateProvider with the session views 18 and
        // 17, in that order. It is used only through sessionFactoryProvider.
        val sessionFactory = CompositeFactory(
            appCoordinatorProvider,
            accountsUpdateProvider,
            sessionReadProvider,
            sessionWriteProvider,
            0,
        )
        val sessionFactoryProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, sessionFactory, 9))
        val contentPairProvider = PairProvider(contentRepositoryProvider, contentMapperProvider, 1)
        // Seven inputs, used only to build dataLoaderProvider. provideLoadFilteredData then pairs
        // that loader with filterRepositoryProvider.
        val loaderGroupProvider = GroupProvider(
            filterStoreProvider,
            appScopeProvider,
            sessionFactoryProvider,
            accountsListProvider,
            buildConfigProvider,
            contentPairProvider,
            filterRepositoryProvider,
        )
        dataLoaderProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, loaderGroupProvider, 8))
        appUtilityProvider = SingletonProviders.of(AppProvider(appModule, 1))
        overviewRepositoryProvider = ModuleProviders.cached(repositoryModule, coreServiceProvider, 27)
        viewsRepositoryProvider = ModuleProviders.cached(repositoryModule, viewsSourceProvider, 9)
        actionCardsSourceProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 1))
        val defaultSupplier = DefaultSupplier.INSTANCE
        defaultSupplierProvider = SingletonProviders.of(AppSingleDependencyProvider(appModule, defaultSupplier, 4))
        // Two cached layers over apiInterfaceProvider: the inner one takes 10 and the outer 11,
        // and the inner one is not held anywhere else.
        nestedApiProvider = ModuleProviders.cached(
            repositoryModule,
            ModuleProviders.cached(repositoryModule, apiInterfaceProvider, 10),
            11,
        )
        extraDataProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 3))
        baseRepositoryProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 0))
        apiToolsProvider = SingletonProviders.of(ApiProvider(apiModule, 7))
        val apiToolsDerivedProvider = ModuleProviders.cached(repositoryModule, apiToolsProvider, 0)
        // Uses the same five providers, in the same order, as accountsRepositoryProvider, but
        // without a module and without SingletonProviders.of.
        val accountsInputsProvider = AppFourDependencyProvider(
            accountsCacheProvider,
            accountsServiceProvider,
            accountsStateProvider,
            flagsStoreProvider,
            filterStoreProvider,
        )
        val contentAccountsProvider = AccountsProvider(contentRepositoryProvider, 20)
        aggregateRepositoryProvider = SingletonProviders.of(
            RepositoryFourDependencyProvider(
                repositoryModule,
                baseRepositoryProvider,
                apiToolsDerivedProvider,
                accountsInputsProvider,
                contentAccountsProvider,
                0,
            ),
        )
        toolsRepositoryProvider = SingletonProviders.of(
            RepositoryFixedProvider(
                repositoryModule,
                apiToolsProvider,
                userRepositoryProvider,
                apiClientProvider,
                storeCacheProvider,
            ),
        )
        apiDefaultProvider = SingletonProviders.of(ApiProvider(apiModule, 0))
        userToolsProvider = SingletonProviders.of(
            RepositoryTwoDependencyProvider(repositoryModule, apiToolsProvider, userRepositoryProvider, 5),
        )
        apiAuxiliaryProvider = SingletonProviders.of(ApiProvider(apiModule, 4))
        auxiliaryDataProvider = SingletonProviders.of(RepositoryProvider(repositoryModule, 2))
        // pairedDataSourceProvider reaches pairedManagerProvider three ways: directly, through
        // pairedLinkedProvider, and through pairedDataAccountsProvider (14).
        val pairedLinkedProvider = PairProvider(pairedDataSourceProvider, linkedRepositoryProvider, 0)
        val userAccountsProvider = AccountsProvider(userRepositoryProvider, 19)
        val pairedDataAccountsProvider = AccountsProvider(pairedDataSourceProvider, 14)
        pairedManagerProvider = SingletonProviders.of(
            AppFourDependencyProvider(
                appModule,
                pairedDataSourceProvider,
                pairedLinkedProvider,
                userAccountsProvider,
                pairedDataAccountsProvider,
                0,
            ),
        )
    }

    /**
     * Builds a new CardsMapping each call over the content repository and mapper providers.
     * GetBankConnections and LoadItems come from their provide methods and are new per call too.
     */
    override fun provideChannelsOverview(): ChannelsOverview =
        ChannelsOverview(
            provideGetBankConnections(),
            provideLoadItems(),
            CardsMapping(
                contentRepositoryProvider.get() as ContentRepository,
                contentMapperProvider.get() as ContentMapper,
            ),
        )

    /**
     * The mapper is created empty and filled through three member injections, and callers only see
     * it after all three. A new dependency has to be injected here before the return.
     */
    override fun provideForecastDetailMapper(): ForecastDetailMapper {
        val mapper = ForecastDetailMapper_Factory.newInstance()
        ForecastDetailMapper_MembersInjector.injectCategoryRepository(
            mapper,
            categoryRepositoryProvider.get() as CategoryRepository,
        )
        ForecastDetailMapper_MembersInjector.injectUpcomingTransactionManager(
            mapper,
            upcomingTransactionManagerProvider.get() as UpcomingTransactionManager,
        )
        ForecastDetailMapper_MembersInjector.injectUserRepositoryInterface(
            mapper,
            userRepositoryProvider.get() as UserRepositoryInterface,
        )
        return mapper
    }

    override fun provideGetStore(): GetStore = GetStore(storeRepositoryProvider.get() as StoreRepository)

    /**
     * Wraps a new GetCards on every call. Each card in provideAdditionalInformationCards calls
     * this, so no two cards share a RemoteCall.
     */
    override fun provideCardsRemoteCall(): RemoteCall = RemoteCall(provideGetCards())

    override fun provideGetAccountById(): GetAccountById =
        GetAccountById(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideWebViewUseCase(): WebViewUseCase =
        WebViewUseCase(webViewServiceProvider.get() as WebViewServiceInterface)

    override fun provideStoreWithContent(): StoreWithContent =
        StoreWithContent(
            storeRepositoryProvider.get() as StoreRepository,
            contentRepositoryProvider.get() as ContentRepository,
        )

    override fun provideAccountsState(): AccountsState =
        AccountsState(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideBankConnectionsState(): BankConnectionsState = BankConnectionsState(provideGetBankConnections())

    override fun provideGetUser(): GetUser = GetUser(userRepositoryProvider.get() as UserRepositoryInterface)

    /**
     * Fills a client that already exists instead of creating one. Every NetworkClient passed here
     * receives whatever httpClientProvider and gsonProvider return.
     */
    override fun injectNetworkClient(networkClient: NetworkClient) {
        NetworkClientInjector.injectHttpClient(networkClient, httpClientProvider.get() as HttpClient)
        NetworkClientInjector.injectGson(networkClient, gsonProvider.get() as Gson)
    }

    /**
     * Constructed with 8 and null and completed by setting primary and secondary, both before the
     * return. This CategoryQuery takes 0, while providePrimaryCategoryQuery and
     * provideSecondaryCategoryQuery use 1 and 3 over the same storage.
     */
    override fun provideCategoryCompositeUseCase(): CompositeUseCase {
        val compositeUseCase = CompositeUseCase(8, null)
        compositeUseCase.primary = CategoryQuery(categoryStorageProvider.get() as CategoryStorage, 0)
        compositeUseCase.secondary = categoryRepositoryProvider.get() as CategoryRepository
        return compositeUseCase
    }

    /**
     * provideGetAccountById is called here, so each GetAccountForecastInfo gets its own
     * GetAccountById. upcomingTransactionManagerProvider and userRepositoryProvider are the shared
     * parts.
     */
    override fun provideGetAccountForecastInfo(): GetAccountForecastInfo {
        val info = GetAccountForecastInfo_Factory.newInstance()
        GetAccountForecastInfo_MembersInjector.injectUpcomingTransactionManager(
            info,
            upcomingTransactionManagerProvider.get() as UpcomingTransactionManager,
        )
        GetAccountForecastInfo_MembersInjector.injectUserRepositoryInterface(
            info,
            userRepositoryProvider.get() as UserRepositoryInterface,
        )
        GetAccountForecastInfo_MembersInjector.injectGetAccountById(info, provideGetAccountById())
        return info
    }

    /**
     * CategoryTree is filled through fields after construction, and both fields are set before it
     * is returned.
     */
    override fun provideCategoryTree(): CategoryTree {
        val categoryTree = CategoryTree()
        categoryTree.categoriesUseCase = provideGetCategories()
        categoryTree.categoryRepository = categoryRepositoryProvider.get() as CategoryRepository
        return categoryTree
    }

    override fun provideUserFeatureCheck(): UserFeatureCheck =
        UserFeatureCheck(
            userRepositoryProvider.get() as UserRepositoryInterface,
            buildConfigProvider.get() as BuildConfigInterface,
        )

    /**
     * Created empty and given three dependencies through member injection before it is returned.
     * trendsManagerProvider depends on appFacadeProvider, so this reaches a large part of the
     * graph.
     */
    override fun provideIsUserIsAutorizedToUseDatesRangeUseCase(): IsUserIsAutorizedToUseDatesRangeUseCase {
        val useCase = IsUserIsAutorizedToUseDatesRangeUseCase_Factory.newInstance()
        IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectBuildConfigInterface(
            useCase,
            buildConfigProvider.get() as BuildConfigInterface,
        )
        IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectUserRepositoryInterface(
            useCase,
            userRepositoryProvider.get() as UserRepositoryInterface,
        )
        IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectTrendsManager(
            useCase,
            trendsManagerProvider.get() as TrendsManager,
        )
        return useCase
    }

    override fun provideGetProfile(): GetProfile = GetProfile(userRepositoryProvider.get() as UserRepositoryInterface)

    override fun provideGetPreferences(): GetPreferences =
        GetPreferences(preferencesRepositoryProvider.get() as PreferencesRepository)

    override fun provideAccountsAction(): AccountsAction =
        AccountsAction(accountsRepositoryProvider.get() as AccountsRepository, 13)

    override fun provideRefreshStore(): RefreshStore = RefreshStore(storeRepositoryProvider.get() as StoreRepository)

    /**
     * The map holds one entry per injector field: 30 ScreenInjectorProvider, 30
     * ActivityInjectorProvider, 30 ComponentInjectorProvider and 24 FragmentInjectorProvider. That
     * gives 30 + 30 + 30 + 24 = 114, the expected size passed here. The size is only a capacity
     * hint, so a wrong value does not fail, but a new screen should raise it to keep the two in
     * step. build() throws IllegalArgumentException if a class is put twice. The two
     * TransferSummaryFragment entries are different classes, one from the order package and one
     * from transfer.definition.summary, which is why one of them is written fully qualified.
     * Lookups match the exact Class object, so a subclass is not found under its parent's key. A
     * new map is built on every call.
     */
    override fun provideActivityInjectorMap(): ImmutableMap<Class<*>, DependencyProvider<*>> =
        ImmutableMap.builderWithExpectedSize<Class<*>, DependencyProvider<*>>(114)
            .put(SearchAccountsActivity::class.java, searchAccountsActivityInjector)
            .put(CategoryPickerActivity::class.java, categoryPickerActivityInjector)
            .put(CustomCategoryActivity::class.java, customCategoryActivityInjector)
            .put(InAppActivity::class.java, inAppActivityInjector)
            .put(CreditsActivity::class.java, creditsActivityInjector)
            .put(SlideShowActivity::class.java, slideShowActivityInjector)
            .put(UnlockActivity::class.java, unlockActivityInjector)
            .put(HelpActivity::class.java, helpActivityInjector)
            .put(SplashActivity::class.java, splashActivityInjector)
            .put(SettingsChangeEmailActivity::class.java, settingsChangeEmailActivityInjector)
            .put(SettingsEmailActivity::class.java, settingsEmailActivityInjector)
            .put(ConnexionLogsActivity::class.java, connexionLogsActivityInjector)
            .put(SettingsSecretQuestionActivity::class.java, settingsSecretQuestionActivityInjector)
            .put(SearchActivity::class.java, searchActivityInjector)
            .put(SearchDateActivity::class.java, searchDateActivityInjector)
            .put(SearchAmountActivity::class.java, searchAmountActivityInjector)
            .put(ConnectionsSettingsActivity::class.java, connectionsSettingsActivityInjector)
            .put(ConnectionSettingsActivity::class.java, connectionSettingsActivityInjector)
            .put(AccountSettingsActivity::class.java, accountSettingsActivityInjector)
            .put(SelectCytaVoAccountActivity::class.java, selectCytaVoAccountActivityInjector)
            .put(AlertSettingActivity::class.java, alertSettingActivityInjector)
            .put(ListAlvoLixActivity::class.java, listAlvoLixActivityInjector)
            .put(EditCytaVoActivity::class.java, editCytaVoActivityInjector)
            .put(SelectAccountsCytaVoActivity::class.java, selectAccountsCytaVoActivityInjector)
            .put(SelectColorCytaVoActivity::class.java, selectColorCytaVoActivityInjector)
            .put(SelectCytaVoToMoveActivity::class.java, selectCytaVoToMoveActivityInjector)
            .put(InviteActivity::class.java, inviteActivityInjector)
            .put(SocialActivity::class.java, socialActivityInjector)
            .put(TransactionsListActivity::class.java, transactionsListActivityInjector)
            .put(TransactionDetailActivity::class.java, transactionDetailActivityInjector)
            .put(AbstractUpcomingActivity::class.java, abstractUpcomingActivityInjector)
            .put(WebViewActivity::class.java, webViewActivityInjector)
            .put(RedirectWebViewActivity::class.java, redirectWebViewActivityInjector)
            .put(UpcomingTransactionActivity::class.java, upcomingTransactionActivityInjector)
            .put(OptinsActivity::class.java, optinsActivityInjector)
            .put(TransferDefinitionActivity::class.java, transferDefinitionActivityInjector)
            .put(TransferHistoricalActivity::class.java, transferHistoricalActivityInjector)
            .put(TransferCredentialActivity::class.java, transferCredentialActivityInjector)
            .put(PinActivity::class.java, pinActivityInjector)
            .put(TermsActivity::class.java, termsActivityInjector)
            .put(BrazeContentCardsActivity::class.java, brazeContentCardsActivityInjector)
            .put(LoginProcessActivity::class.java, loginProcessActivityInjector)
            .put(LoginProcessChallengeActivity::class.java, loginProcessChallengeActivityInjector)
            .put(LoginProcessTermsActivity::class.java, loginProcessTermsActivityInjector)
            .put(UpdateCredentialActivity::class.java, updateCredentialActivityInjector)
            .put(RenewAccountActivity::class.java, renewAccountActivityInjector)
            .put(MainPelnenexActivity::class.java, mainActivityInjector)
            .put(NotificationsActivity::class.java, notificationsActivityInjector)
            .put(FiltersActivity::class.java, filtersActivityInjector)
            .put(DraviRoActivity::class.java, draviRoActivityInjector)
            .put(FinancialAssetsActivity::class.java, financialAssetsActivityInjector)
            .put(BrabeRenActivity::class.java, brabeRenActivityInjector)
            .put(LoginPinActivity::class.java, loginPinActivityInjector)
            .put(OrderActivity::class.java, orderActivityInjector)
            .put(DeleteUserActivity::class.java, deleteUserActivityInjector)
            .put(AccountDetailsActivity::class.java, accountDetailsActivityInjector)
            .put(BlockingScreenActivity::class.java, blockingScreenActivityInjector)
            .put(onboarding.OnboardingScreen::class.java, onboardingScreenInjector)
            .put(budget.BudgetScreen::class.java, budgetScreenInjector)
            .put(categorybudget.CategoryBudgetScreen::class.java, categoryBudgetScreenInjector)
            .put(AlertFragment::class.java, alertFragmentInjector)
            .put(alertdetail.AlertDetailScreen::class.java, alertDetailScreenInjector)
            .put(alertlist.AlertListScreen::class.java, alertListScreenInjector)
            .put(alertsettings.AlertSettingsScreen::class.java, alertSettingsScreenInjector)
            .put(EditCytaVoFragment::class.java, editCytaVoFragmentInjector)
            .put(ListAlvoLixFragment::class.java, listAlvoLixFragmentInjector)
            .put(viewpicker.ViewPickerScreen::class.java, viewPickerScreenInjector)
            .put(viewcolors.ViewColorsScreen::class.java, viewColorsScreenInjector)
            .put(viewaccounts.ViewAccountsScreen::class.java, viewAccountsScreenInjector)
            .put(viewmove.ViewMoveScreen::class.java, viewMoveScreenInjector)
            .put(TransferDefinitionFragment::class.java, transferDefinitionFragmentInjector)
            .put(TransferAccountsFragment::class.java, transferAccountsFragmentInjector)
            .put(TransferHistoricalFragment::class.java, transferHistoricalFragmentInjector)
            .put(
                com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary.TransferSummaryFragment::class.java,
                transferDefinitionSummaryFragmentInjector,
            )
            .put(TransferAmountFragment::class.java, transferAmountFragmentInjector)
            .put(TransferSourceAccountsFragment::class.java, transferSourceAccountsFragmentInjector)
            .put(TransferDestinationAccountsFragment::class.java, transferDestinationAccountsFragmentInjector)
            .put(TransferAddBeneficiariesFragment::class.java, transferAddBeneficiariesFragmentInjector)
            .put(TransferSummaryFragment::class.java, transferSummaryFragmentInjector)
            .put(HistoricalOrderFragment::class.java, historicalOrderFragmentInjector)
            .put(TransferResultFragment::class.java, transferResultFragmentInjector)
            .put(OrderManageBeneficiariesFragment::class.java, orderManageBeneficiariesFragmentInjector)
            .put(transferinfo.TransferInfoScreen::class.java, transferInfoScreenInjector)
            .put(viewpicker.ViewOptionsScreen::class.java, viewOptionsScreenInjector)
            .put(viewsummary.ViewSummaryScreen::class.java, viewSummaryScreenInjector)
            .put(dashboard.DashboardScreen::class.java, dashboardScreenInjector)
            .put(expenses.ExpensesScreen::class.java, expensesScreenInjector)
            .put(analysis.AnalysisScreen::class.java, analysisScreenInjector)
            .put(yearly.YearlyScreen::class.java, yearlyScreenInjector)
            .put(savings.SavingsScreen::class.java, savingsScreenInjector)
            .put(balance.BalanceScreen::class.java, balanceScreenInjector)
            .put(trendsview.TrendsScreen::class.java, trendsScreenInjector)
            .put(goals.GoalsScreen::class.java, goalsScreenInjector)
            .put(income.IncomeScreen::class.java, incomeScreenInjector)
            .put(journal.JournalScreen::class.java, journalScreenInjector)
            .put(forecast.ForecastScreen::class.java, forecastScreenInjector)
            .put(questions.QuestionsScreen::class.java, questionsScreenInjector)
            .put(reports.ReportsScreen::class.java, reportsScreenInjector)
            .put(payments.PaymentsScreen::class.java, paymentsScreenInjector)
            .put(connections.ConnectionsScreen::class.java, connectionsScreenInjector)
            .put(export.ExportScreen::class.java, exportScreenInjector)
            .put(LoaderFragment::class.java, loaderFragmentInjector)
            .put(bankcards.BankCardsScreen::class.java, bankCardsScreenInjector)
            .put(TransactionDetailFragment::class.java, transactionDetailFragmentInjector)
            .put(DeleteUserFragment::class.java, deleteUserFragmentInjector)
            .put(validation.ValidationScreen::class.java, validationScreenInjector)
            .put(AccountDetailsFragment::class.java, accountDetailsFragmentInjector)
            .put(AccountInvestmentDetailsFragment::class.java, accountInvestmentDetailsFragmentInjector)
            .put(AccountAllocationDetailsFragment::class.java, accountAllocationDetailsFragmentInjector)
            .put(AccountAllocationDetailsAssetFragment::class.java, accountAllocationDetailsAssetFragmentInjector)
            .put(assets.AssetsScreen::class.java, assetsScreenInjector)
            .put(FinancialAssetsTypeFragment::class.java, financialAssetsTypeFragmentInjector)
            .put(FinancialAssetsSettingsFragment::class.java, financialAssetsSettingsFragmentInjector)
            .put(FinancialAssetsDetailsFragment::class.java, financialAssetsDetailsFragmentInjector)
            .build()

    override fun provideAccountsRefresher(): AccountsRefresher =
        AccountsRefresher(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * ContextInit.prepare runs on every call, before buildConfig and localStore are read. The
     * context passed on is the application's applicationContext. EnvironmentReader and
     * EnvironmentConfig are new per call; only buildConfig and localStore come from providers.
     */
    override fun provideContextConfig(): ContextConfig {
        val applicationContext: Context = application.applicationContext
        ContextInit.prepare(applicationContext)
        val buildConfig = buildConfigProvider.get() as BuildConfigInterface
        val localStore = localStoreProvider.get() as LocalStore
        val environmentReader = EnvironmentReader(localStore)
        val environmentConfig = EnvironmentConfig(environmentReader)
        return ContextConfig(applicationContext, buildConfig, environmentConfig)
    }

    override fun provideGetViews(): GetViews = GetViews(viewsRepositoryProvider.get() as ViewsRepository)

    override fun provideTransactionsLoader(): TransactionsLoader =
        TransactionsLoader(transactionsRepositoryProvider.get() as TransactionsRepository)

    /**
     * provideGetCategories runs twice. One instance goes to TransactionsEditor directly, and a
     * second becomes the composite's primary, so the two are separate objects. The composite is
     * constructed with 11 and null, and it gets primary and secondary before it is passed on.
     * categoryStorage, both CategoryQuery objects and both GetCategories instances all read
     * categoryStorageProvider.
     */
    override fun provideTransactionsEditor(): TransactionsEditor {
        val categoryStorage = categoryStorageProvider.get() as CategoryStorage
        val primaryCategoryQuery = providePrimaryCategoryQuery()
        val secondaryCategoryQuery = provideSecondaryCategoryQuery()
        val getCategories = provideGetCategories()
        val apiRemoteCall = provideApiRemoteCall()
        val compositeUseCase = CompositeUseCase(11, null)
        compositeUseCase.primary = provideGetCategories()
        val categoryChildren = CategoryChildren()
        categoryChildren.categoryRepository = categoryRepositoryProvider.get() as CategoryRepository
        compositeUseCase.secondary = categoryChildren
        val transactionsRepository = transactionsRepositoryProvider.get() as TransactionsRepository
        return TransactionsEditor(
            categoryStorage,
            primaryCategoryQuery,
            secondaryCategoryQuery,
            getCategories,
            apiRemoteCall,
            compositeUseCase,
            transactionsRepository,
        )
    }

    override fun provideAccountsSync(): AccountsSync = AccountsSync(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * Builds the whole account-items graph on every call. provideGetFilteredViewsIdsUseCase runs
     * three times, provideChannelInfo and provideAdditionalInformationCards three times each, and
     * provideGetAccountForecastInfo and provideGetBankConnections twice each. Each member
     * therefore gets its own instances, and only what comes from the provider fields can be
     * shared. GetAccountById is created three times: once directly and once inside each forecast
     * info. Each provideAdditionalInformationCards call makes 14 RemoteCalls, so one call here
     * creates 3 × 14 = 42 of them. The object is created empty and filled through member
     * injection, so every dependency has to be injected before the return.
     */
    override fun provideGetAccountItems(): GetAccountItems {
        val items = GetAccountItems_Factory.newInstance()
        GetAccountItems_MembersInjector.injectGetFilteredViewsIdsUseCase(items, provideGetFilteredViewsIdsUseCase())
        GetAccountItems_MembersInjector.injectNoAccountInSelectedViews(
            items,
            NoAccountInSelectedViews(
                accountsRepositoryProvider.get() as AccountsRepository,
                provideGetFilteredViewsIdsUseCase(),
            ),
        )
        GetAccountItems_MembersInjector.injectNoAccountsInSelectedViews(
            items,
            NoAccountsInSelectedViews(
                accountsRepositoryProvider.get() as AccountsRepository,
                provideGetFilteredViewsIdsUseCase(),
            ),
        )
        GetAccountItems_MembersInjector.injectGetHomeActionCards(
            items,
            GetHomeActionCards(
                contentRepositoryProvider.get() as ContentRepository,
                actionCardsSourceProvider.get() as ActionCardsSource,
                CardRules(
                    flagsStoreProvider.get() as FlagsStore,
                    contentRepositoryProvider.get() as ContentRepository,
                ),
            ),
        )
        GetAccountItems_MembersInjector.injectGetAdditionalInformationHomeCards(
            items,
            GetAdditionalInformationHomeCards(
                provideChannelInfo(),
                provideAdditionalInformationCards(),
                HomeInfoCards(appStateProvider.get() as AppState),
            ),
        )
        GetAccountItems_MembersInjector.injectGetAccountById(items, provideGetAccountById())
        GetAccountItems_MembersInjector.injectGetForecastInfo(items, provideGetAccountForecastInfo())
        // GetFirstSyncStatus is built inline rather than through a provide method. It gets its own
        // GetBankConnections, separate from the one injected near the end.
        val status = GetFirstSyncStatus_Factory.newInstance()
        GetFirstSyncStatus_MembersInjector.injectGetBankConnections(status, provideGetBankConnections())
        GetAccountItems_MembersInjector.injectGetFirstSyncStatus(items, status)
        GetAccountItems_MembersInjector.injectUserRepositoryInterface(
            items,
            userRepositoryProvider.get() as UserRepositoryInterface,
        )
        val loanOfferUserProperty = GetLoanOfferUserProperty()
        userRepositoryProvider.get()
        GetAccountItems_MembersInjector.injectGetLoanOfferUserProperty(items, loanOfferUserProperty)
        GetAccountItems_MembersInjector.injectBuildConfig(items, buildConfigProvider.get() as BuildConfigInterface)
        GetAccountItems_MembersInjector.injectGetAdditionalInformationUIModels(
            items,
            GetAccountAdditionalInformationUIModels(provideChannelInfo(), provideAdditionalInformationCards()),
        )
        // This is a second, separate GetAccountAdditionalInformationUIModels and
        // GetAccountForecastInfo, not the ones injected above, so state held by one is not seen by
        // the other.
        GetAccountItems_MembersInjector.injectGetSavingsAccountItems(
            items,
            GetSavingsAccountItems(
                SavingsAccountMapper(
                    userRepositoryProvider.get() as UserRepositoryInterface,
                    provideGetAccountForecastInfo(),
                    GetAccountAdditionalInformationUIModels(provideChannelInfo(), provideAdditionalInformationCards()),
                ),
            ),
        )
        GetAccountItems_MembersInjector.injectGetBankConnections(items, provideGetBankConnections())
        GetAccountItems_MembersInjector.injectGetBankAccounts(items, provideGetBankAccounts())
        GetAccountItems_MembersInjector.injectGetBankAccount(items, provideGetBankAccount())
        return items
    }

    override fun provideUserState(): UserState = UserState(userRepositoryProvider.get() as UserRepositoryInterface)

    override fun provideGetAdType(): GetAdType =
        GetAdType(adSourceProvider.get() as AdSource, buildConfigProvider.get() as BuildConfigInterface)

    override fun provideGetSession(): GetSession = GetSession(sessionStoreProvider.get() as SessionStore)

    /**
     * Makes three ChannelGetters, each over its own AccountsSource. The plain and expiration
     * getters take 0, and the not-linked getter takes 1. ChannelInfo is filled through its fields
     * after construction, and all four are set before it is returned.
     */
    override fun provideChannelInfo(): ChannelInfo {
        val channelSource = provideAccountsSource()
        val getChannel = ChannelGetter(channelSource, 0)
        val expirationSource = provideAccountsSource()
        val expirationChannel = ChannelGetter(expirationSource, 0)
        // The 10 here is the same number ChannelExpirationCard passes to its own DaysOffset in
        // provideAdditionalInformationCards. Changing one without the other leaves the two
        // expiration checks using different offsets.
        val daysOffset = DaysOffset(10)
        val getChannelExpiration = CompositeUseCase(expirationChannel, daysOffset)
        val isTimeLessThanTenDaysFromNow = IsTimeLessThanTenDaysFromNow()
        val notLinkedSource = provideAccountsSource()
        val getNotLinkedChannel = ChannelGetter(notLinkedSource, 1)
        val channelInfo = ChannelInfo()
        channelInfo.getChannel = getChannel
        channelInfo.getChannelExpiration = getChannelExpiration
        channelInfo.isTimeLessThanTenDaysFromNow = isTimeLessThanTenDaysFromNow
        channelInfo.getNotLinkedChannel = getNotLinkedChannel
        return channelInfo
    }

    override fun provideObserveStore(): ObserveStore = ObserveStore(storeRepositoryProvider.get() as StoreRepository)

    /**
     * Fourteen cards, each with a fresh RemoteCall from provideCardsRemoteCall and so a fresh
     * GetCards, and each reading appStateProvider. ConfigInfoCard, ChannelExpirationCard and
     * BuildInfoCard also take buildConfig. Two AccountsSource instances are made per call: one for
     * the list itself and one inside ChannelExpirationCard. The arguments are positional, so the
     * card order has to match the constructor.
     */
    override fun provideAdditionalInformationCards(): AdditionalInformationCards =
        AdditionalInformationCards(
            provideAccountsSource(),
            ConfigInfoCard(
                appStateProvider.get() as AppState,
                provideCardsRemoteCall(),
                buildConfigProvider.get() as BuildConfigInterface,
            ),
            ChannelExpirationCard(
                appStateProvider.get() as AppState,
                CompositeUseCase(ChannelGetter(provideAccountsSource(), 0), DaysOffset(10)),
                provideCardsRemoteCall(),
                buildConfigProvider.get() as BuildConfigInterface,
            ),
            AccountInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            BankInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            SavingsInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            LoanInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            InsuranceInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            ConnectionInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            SyncInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            SecurityInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            OfferInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            TaxInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
            BuildInfoCard(
                appStateProvider.get() as AppState,
                provideCardsRemoteCall(),
                buildConfigProvider.get() as BuildConfigInterface,
            ),
            ProfileInfoCard(appStateProvider.get() as AppState, provideCardsRemoteCall()),
        )

    override fun provideLoadFilteredData(): LoadFilteredData =
        LoadFilteredData(
            dataLoaderProvider.get() as DataLoader,
            filterRepositoryProvider.get() as FilterRepository,
        )

    override fun provideGetBankAccount(): GetBankAccount =
        GetBankAccount(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideClearStore(): ClearStore = ClearStore(storeRepositoryProvider.get() as StoreRepository)

    override fun provideGetBankAccounts(): GetBankAccounts =
        GetBankAccounts(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideAccountsCleaner(): AccountsCleaner =
        AccountsCleaner(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideAccountsLookup(): AccountsLookup =
        AccountsLookup(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * Built with exactly the same inputs as provideAccountsOverview. Each call creates its own
     * AccountsSource and AccountsAction, while the filter store and filter repository come from
     * providers.
     */
    override fun provideAccountsSummary(): AccountsSummary =
        AccountsSummary(
            filterStoreProvider.get() as FilterStore,
            provideAccountsSource(),
            provideAccountsAction(),
            filterRepositoryProvider.get() as FilterRepository,
        )

    override fun provideAccountsSource(): AccountsSource =
        AccountsSource(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * Same inputs as provideAccountsSummary; a change to one list of arguments is not carried over
     * to the other.
     */
    override fun provideAccountsOverview(): AccountsOverview =
        AccountsOverview(
            filterStoreProvider.get() as FilterStore,
            provideAccountsSource(),
            provideAccountsAction(),
            filterRepositoryProvider.get() as FilterRepository,
        )

    override fun provideGetBankConnections(): GetBankConnections =
        GetBankConnections(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideSupportUseCase(): SupportUseCase =
        SupportUseCase(supportRepositoryProvider.get() as SupportRepository)

    /**
     * The repository is set as a field after construction, before the object is returned.
     */
    override fun provideCategoryLookup(): CategoryLookup {
        val categoryLookup = CategoryLookup()
        categoryLookup.categoryRepository = categoryRepositoryProvider.get() as CategoryRepository
        return categoryLookup
    }

    override fun provideAccountsUpdater(): AccountsUpdater =
        AccountsUpdater(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideApiCall(): ApiCall = ApiCall(apiInterfaceProvider.get() as ApiInterface)

    /**
     * Same storage as provideSecondaryCategoryQuery and provideCategoryCompositeUseCase; only the
     * number differs (1 here, 3 and 0 there). Callers pick a variant by method, since all three
     * return CategoryQuery.
     */
    override fun providePrimaryCategoryQuery(): CategoryQuery =
        CategoryQuery(categoryStorageProvider.get() as CategoryStorage, 1)

    override fun provideGetFilteredViewsIdsUseCase(): GetFilteredViewsIdsUseCase =
        GetFilteredViewsIdsUseCase(viewsRepositoryProvider.get() as ViewsRepository)

    /**
     * Uses 3, against 1 for the primary query; both are passed side by side into
     * TransactionsEditor, so swapping the methods swaps their roles.
     */
    override fun provideSecondaryCategoryQuery(): CategoryQuery =
        CategoryQuery(categoryStorageProvider.get() as CategoryStorage, 3)

    override fun provideOverviewBuilder(): OverviewBuilder =
        OverviewBuilder(
            provideAccountsLookup(),
            overviewRepositoryProvider.get() as OverviewRepository,
            userRepositoryProvider.get() as UserRepositoryInterface,
        )

    override fun provideLoadItems(): LoadItems = LoadItems(itemsRepositoryProvider.get() as ItemsRepository)

    override fun provideClearSession(): ClearSession = ClearSession(sessionStoreProvider.get() as SessionStore)

    override fun provideLoadPairedData(): LoadPairedData =
        LoadPairedData(pairedDataSourceProvider.get() as PairedDataSource)

    override fun provideGetCards(): GetCards = GetCards(contentRepositoryProvider.get() as ContentRepository)

    override fun provideAccountsWithContent(): AccountsWithContent =
        AccountsWithContent(provideAccountsSource(), provideGetCards())

    override fun provideCardsHandler(): CardsHandler {
        contentRepositoryProvider.get()
        contentMapperProvider.get()
        return CardsHandler()
    }

    override fun provideTrendsAccounts(): TrendsAccounts =
        TrendsAccounts(trendsManagerProvider.get() as TrendsManager, provideGetBankAccount(), provideGetBankAccounts())

    /**
     * Both this method and provideCardsRemoteCall return RemoteCall. This one wraps the
     * ApiInterface, while the other wraps GetCards, so callers choose by method, not by type.
     */
    override fun provideApiRemoteCall(): RemoteCall = RemoteCall(apiInterfaceProvider.get() as ApiInterface)

    override fun provideUpdatePreferences(): UpdatePreferences =
        UpdatePreferences(preferencesRepositoryProvider.get() as PreferencesRepository)

    /**
     * Four dependencies go in through newInstance, and getAdType is added afterwards by member
     * injection. The mapper is returned only after both steps, so it is never handed out without
     * getAdType.
     */
    override fun provideGetTransactionsMapper(): GetTransactionsMapper {
        val mapper = GetTransactionsMapper_Factory.newInstance(
            categoryRepositoryProvider.get() as CategoryRepository,
            userRepositoryProvider.get() as UserRepositoryInterface,
            trendsManagerProvider.get() as TrendsManager,
            provideGetBankAccount(),
        )
        GetTransactionsMapper_MembersInjector.injectGetAdType(mapper, provideGetAdType())
        return mapper
    }

    override fun provideGetCategories(): GetCategories = GetCategories(categoryStorageProvider.get() as CategoryStorage)
}
