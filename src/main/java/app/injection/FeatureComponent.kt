/*
 * Assembles this feature layer's object graph and hands it to screens. The init block assigns the
 * provider fields in dependency order, so each factory receives providers that are already set.
 * The screen-injector switches are created first, each holding a reference to this component.
 * After construction, callers reach the graph in four ways. Override properties and aliases
 * re-expose one provider field under another name and type. Provide and create methods build a use
 * case around provider results. inject(target) picks a private filler by the target's runtime type
 * and sets its fields. createMainWorkflow fills each tab workflow before passing it to
 * MainWorkflow.
 */
package app.injection

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountBrazeItems
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetSelectedGroupItem
import account.AccountActionsUseCase
import account.DeleteBankConnection
import account.AccountTypeFilter as AccountsLookup
import accounts.AccountsOverview
import account.UseCaseFactory as AccountsProvider
import account.RefreshAccount
import account.GetBankConnection
import account.HasAccounts
import accounts.AccountsSummary
import account.SynchronizeBankConnections
import account.AccountRepositoryHolder2
import accounts.AccountsWithContent
import account.SyncStatusChecker
import account.NullableAccountFinder
import account.AccountFinder
import account.GetAccounts
import account.GetBankConnections
import account.FilteredAccountsProvider
import app.account.source.AccountsRepository
import app.account.subtype.KeyHolder
import mapper.ActionCardsMapperInterface
import additionalinfo.messages.PsMessageFactory
import additionalinfo.messages.AdditionalInformationUiMapper
import additionalinfo.messages.PsNoneMessageFactory
import additionalinfo.messages.TeAdditionalInformationMapper
import additionalinfo.messages.Ant10ExpiryMessageFactory
import additionalinfo.messages.Te2AdditionalInformationMapper
import additionalinfo.messages.ConnectionMessageFactory
import additionalinfo.messages.PcrAdditionalInformationMapper
import additionalinfo.messages.FaiMessageFactory
import additionalinfo.messages.SuMessageFactory
import additionalinfo.messages.ProMessageFactory
import additionalinfo.messages.PsCmcMessageFactory
import additionalinfo.messages.UarMessageFactory
import additionalinfo.messages.EmpMessageFactory
import additionalinfo.messages.ChMessageFactory
import ads.GetAdType
import app.advertising.AdsInteractor
import android.content.Context
import inclusion.ApiClient
import app.helpers.BaseApplication
import app.dialog.ResourceProvider
import app.marker4.MarkerCallback
import app.actioncards.ActionCardsProvider
import app.categories2.CategoryHasChildrenChecker
import app.categories2.CategoryNameResolver
import app.categories2.ThemeProvider
import app.categories2.UncategorizedThemeChecker as CategoryTreeChecker
import app.categories.CategoriesRepository
import account.rule.AccountRuleEvaluator
import app.channel.ChannelLookup
import app.channel.ChannelResolver
import app.bank.usecase.ProviderFetcher
import app.payment.KeyCreator
import app.keys.KeysRepository
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import app.sync.SyncManager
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
import app.accounts.AccountListUpdateHandler
import app.sync.ServiceFactory as GroupProvider
import app.build.Marker
import app.provider.ProviderModelFactory
import app.bank.source.ProviderRepository
import contentcards.CardsHandler
import app.di.InstanceProvider
import app.di.Provider2
import app.di.ScopedProvider
import braze.BrazeWrapperCheck
import braze.BrazeRepositoryHolder
import app.tracking3.ServiceFactory as CompositeFactory
import app.events.SyncEventListener
import app.factory.ActionCardsRepositoryInterface
import app.additionalinfo.AdditionalInformationDependencies
import homeinfo.HomeInfoCards
import loading.LoadFilteredData
import state.StateStore
import com.pelnenex.androlinxo.featurebase.AppContext
import org.apache.http.client.HttpClient
import app.investments.InvestmentRepository
import app.factory.ProviderFactory as PairProvider
import app.bank.usecase.PaymentsSettings
import app.transactions5.CategoryApi
import app.userrepo.UserRepositoryInterfaceHolder
import app.braze.ProviderFactory as CompositeProvider
import app.util3.TaskRouter
import app.cache.OrderedCache
import app.tracking2.TrackingOriginWriter
import app.tracking2.TrackingRepositoryHolder
import app.category.CategoryStore
import authorize.AuthorizeUrlResolver
import rating.holder.RatingEventSaver
import rating.RatingStore
import app.launch.NoOpConsumer
import app.launch.AppUtils
import app.network.ApiResponseHolder
import app.draviro.GetSpendingGoalsUseCase
import app.draviro.GetTotalsAndCounts
import app.draviro.SelectCategoriesUseCase
import app.draviro.DraviRoRepositoryHolder
import app.budget.BudgetTargetViewModel
import app.account2.AccountLabelResolver
import app.forecast4.UpcomingTransactionCache
import app.forecast4.UpcomingTransactionManager
import app.payment.RedirectPaymentsHolder
import tracking.Tracker2
import user.UserRepository
import app.categories.RepositoryHolder as TransactionUpdater
import app.alvolix.AlvoLixFetcher
import app.alvolix.ViewsRepositoryLink
import app.lorsadex.AlvoLixViewModel
import app.beneficiaries.BeneficiariesRepository
import domain.BannedDomainRepository
import verification.EmailVerificator
import app.account4.EmailConfirmationDialog
import app.category.CategoryPresenter
import app.categories2.LocalCategoriesAccess
import app.categories2.LocalCategoriesHolder
import app.categories2.UncategorizedThemeChecker
import app.categories.RepositoryHolderC
import events.EventsRepository
import app.helpers.providerFactory
import app.session2.Limits
import app.tracking3.Constants2
import app.provider.ProviderHolder
import model.FirebaseRepositoryInterface
import api.holders.WebViewServiceHolder
import account.AccountObserver
import alertlist.AlertPresenter
import app.auth2.DeviceDeauthorizer
import app.bank.usecase.ProviderLookup
import app.bank.usecase.ProviderSearch2
import app.bank.usecase.Sentinel
import app.braze.Navigator
import app.callbacks2.DeepLinkViewModel
import app.categories.CategoryReassigner
import app.categories.TransactionCheckLimiter
import app.categories.TransactionListProvider
import app.categories.TransactionsContextStore
import app.categories2.UncategorizedCategoryProvider
import app.category.picker.CategoryPickerPresenter
import app.dorsavik.AuthModeWriter
import app.dorsavik.ProviderResolver
import app.dorsavik.RepositoryWrapper
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import app.factory.PaymentsRepositoryInterface
import app.helpers.ConnectionChecker
import app.launch.CommonHelpers
import app.launch.ConnectionMapper
import app.launch.EditorHelpers
import app.marker5.TransactionsRepositoryInterface
import app.payment.FailingPaymentsHolder
import app.payment.NewPaymentsHolder
import app.payment.SwitchMarker
import app.payment.UserRepositoryAndConfig
import app.pin2.PinManager
import app.provider.Flag
import app.settings.accounts.AccountSettingsViewModel
import app.settings.connections.ConnectionsViewModel
import app.status.OrderStatusResolver
import app.tracking3.TrackerManager
import app.userrepo.UnverifiedEmailReader
import app.userrepo.UserRepositoryHolder
import app.userrepo.UserRepositoryRef
import app.webview.ProfessionalAccountUrlBuilder
import app.webview.WebViewSessionProvider
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.AlvoLixBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkCore
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.viewholder.AllocationCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.PocketsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.DraviRoDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.category.CategoryViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsToPieChartMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsCategoryByInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragmentViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionDetail
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesViewModel
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesViewModel
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.mapper.OrderManageBeneficiariesMapper
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsViewModel
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.DestinationExternalAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.InternalAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderViewModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper.HistoricalOrderMapper
import com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper.HistoricalPaymentMapper
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsViewModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalActivityPresenter
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivityPresenter
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.auth.OauthInterface
import data.alias.AliasRepository
import device.auth.DeviceAuthorizer
import observers.Observer
import observers.SharedPreferencesStore
import app.order.OrderRepository
import rating.RatingRepositoryInterface
import schedulers.SchedulerProvider
import scheduling.Scheduler
import token.TokenRepository
import app.payment.UserRepositoryAndBuildConfigHolder
import app.flags.UserRepositoryWrapper
import app.braze.BrazeUserSync
import com.pelnenex.api.v1.core.DispatcherInterface
import account.AccountTypeFilter
import app.filter2.GetInvestmentsByAccountSelected
import app.filter.BankConnectionRepository
import app.analytics.PinRepositoryInterface
import app.categories.RepositoryHolderB
import sessions.SessionsRepositoryInterface
import app.goals.SpendingGoalsMarker
import account.LastSuccessSyncDateGetter
import account.TotalBalanceCalculator
import api.holders.ApiConfigHolder
import app.actioncards.ActionCardsSource
import app.misc.EmptyHolder
import app.user.settings.UserSession
import com.pelnenex.androlinxo.featurebase.ui._v2.MainViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.MainWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAllAccountsScreenItems
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetPremiumValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsContentCardsDisplayed
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsEmailValueText
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsFlagSecureDisplayed
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsSecretQuestionValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSharingTitle
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetVersionName
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.IsAddFlagSecure
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.CreateDatesRangeForShortcutsUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsCustomDatesRangePeriodUseCase
import inclusion.AccountsInclusionChecker
import userproperties.IsSuggestionActivated
import userproperties.ObserveUserProperties
import userproperties.RequestUserProperties
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailHeaderLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsComponent

/**
 * Builds the application's whole provider graph once, in init, and hands out objects from it.
 * apiModule and repositoryModule are read only while init runs and are not kept, while appModule
 * and application stay as properties because later methods still use them. Nearly every provider
 * field is typed Provider2<*>, so each get() result is cast with as. A binding that
 * yields the wrong type fails with ClassCastException at the call that reads it, not when the
 * graph is built. The provide methods build a new use case on every call; only what they take from
 * the provider fields can be shared between calls.
 */
public class FeatureComponent(
    apiModule: VersionInfo,
    repositoryModule: ActivityHost,
    val appModule: HttpClientProvider,
    val application: BaseApplication,
) : AppComponent {
    @JvmField
    val self: FeatureComponent = this
    /**
     * Assigned only near the end of init, through an unchecked cast of the pair over
     * applicationBoundProvider and localDataProvider. Some inject methods cast its result to
     * Observer and others to SharedPreferencesStore, so the one object has to pass both casts.
     */
    override val preferencesProvider: Provider2<SharedPreferencesStore>
    /**
     * Wraps the BaseApplication given to the constructor. It is the first field init assigns,
     * since appStateProvider, localDataProvider, sharedDataProvider, apiContextProvider,
     * applicationBoundProvider and appFacadeProvider all take it.
     */
    val applicationProvider: InstanceProvider
    /**
     * Read as ResourceProvider through resourceProvider and resProvider.
     * provideAdditionalInformationCards also reads it directly, once per card, so fourteen get()
     * calls per card list, and so does the HomeInfoCards built in provideGetAccountItems.
     */
    val appStateProvider: Provider2<*>
    /**
     * Input to sharedDataProvider, sharedLocalProvider and the local pair that becomes
     * preferencesProvider, so it must be assigned before all three.
     */
    val localDataProvider: Provider2<*>
    /**
     * Built over applicationProvider and localDataProvider. Seven later bindings read it: the
     * combined data provider, flagsStoreProvider, viewsSourceProvider, sharedLocalProvider,
     * userConfigProvider, sharedDerivedProvider and sharedHelperProvider.
     */
    val sharedDataProvider: Provider2<*>
    /**
     * From here to financialAssetsDetailsFragmentInjector, each field's declared type is the
     * switch class it is built with in init. That class and the number passed in init together
     * decide what the field builds. provideActivityInjectorMap pairs these fields with Activity
     * and Fragment Class keys.
     */
    val searchAccountsActivityInjector: ProviderSwitch
    val categoryPickerActivityInjector: AppProviderSwitch
    val customCategoryActivityInjector: AppProviderSwitch
    val inAppActivityInjector: AppProviderSwitch
    val creditsActivityInjector: KeywordProviderSwitch
    val slideShowActivityInjector: KeywordProviderSwitch
    val unlockActivityInjector: FragmentInjectorProvider
    val helpActivityInjector: FragmentInjectorProvider
    val splashActivityInjector: FragmentInjectorProvider
    val settingsChangeEmailActivityInjector: ProviderSwitch
    val settingsEmailActivityInjector: ProviderSwitch
    val connexionLogsActivityInjector: ProviderSwitch
    val settingsSecretQuestionActivityInjector: ProviderSwitch
    val searchActivityInjector: ProviderSwitch
    val searchDateActivityInjector: ProviderSwitch
    val searchAmountActivityInjector: ProviderSwitch
    val connectionsSettingsActivityInjector: ProviderSwitch
    val connectionSettingsActivityInjector: ProviderSwitch
    val accountSettingsActivityInjector: ProviderSwitch
    val selectCytaVoAccountActivityInjector: ProviderSwitch
    val alertSettingActivityInjector: ProviderSwitch
    val listAlvoLixActivityInjector: ProviderSwitch
    val editCytaVoActivityInjector: ProviderSwitch
    val selectAccountsCytaVoActivityInjector: AppProviderSwitch
    val selectColorCytaVoActivityInjector: AppProviderSwitch
    val selectCytaVoToMoveActivityInjector: AppProviderSwitch
    val inviteActivityInjector: AppProviderSwitch
    val socialActivityInjector: AppProviderSwitch
    val transactionsListActivityInjector: AppProviderSwitch
    val transactionDetailActivityInjector: AppProviderSwitch
    val abstractUpcomingActivityInjector: AppProviderSwitch
    val webViewActivityInjector: AppProviderSwitch
    val redirectWebViewActivityInjector: AppProviderSwitch
    val upcomingTransactionActivityInjector: AppProviderSwitch
    val optinsActivityInjector: AppProviderSwitch
    val transferDefinitionActivityInjector: AppProviderSwitch
    val transferHistoricalActivityInjector: AppProviderSwitch
    val transferCredentialActivityInjector: AppProviderSwitch
    val pinActivityInjector: AppProviderSwitch
    val termsActivityInjector: AppProviderSwitch
    val brazeContentCardsActivityInjector: AppProviderSwitch
    val loginProcessActivityInjector: AppProviderSwitch
    val loginProcessChallengeActivityInjector: AppProviderSwitch
    val loginProcessTermsActivityInjector: AppProviderSwitch
    val updateCredentialActivityInjector: AppProviderSwitch
    val renewAccountActivityInjector: AppProviderSwitch
    val mainActivityInjector: AppProviderSwitch
    val notificationsActivityInjector: AppProviderSwitch
    val filtersActivityInjector: AppProviderSwitch
    val draviRoActivityInjector: AppProviderSwitch
    val financialAssetsActivityInjector: KeywordProviderSwitch
    val brabeRenActivityInjector: KeywordProviderSwitch
    val loginPinActivityInjector: KeywordProviderSwitch
    val orderActivityInjector: KeywordProviderSwitch
    val deleteUserActivityInjector: KeywordProviderSwitch
    val accountDetailsActivityInjector: KeywordProviderSwitch
    val blockingScreenActivityInjector: KeywordProviderSwitch
    val onboardingScreenInjector: KeywordProviderSwitch
    val budgetScreenInjector: KeywordProviderSwitch
    val categoryBudgetScreenInjector: KeywordProviderSwitch
    val alertFragmentInjector: KeywordProviderSwitch
    val alertDetailScreenInjector: KeywordProviderSwitch
    val alertListScreenInjector: KeywordProviderSwitch
    val alertSettingsScreenInjector: KeywordProviderSwitch
    val editCytaVoFragmentInjector: KeywordProviderSwitch
    val listAlvoLixFragmentInjector: KeywordProviderSwitch
    val viewPickerScreenInjector: KeywordProviderSwitch
    val viewColorsScreenInjector: KeywordProviderSwitch
    val viewAccountsScreenInjector: KeywordProviderSwitch
    val viewMoveScreenInjector: KeywordProviderSwitch
    val transferDefinitionFragmentInjector: KeywordProviderSwitch
    val transferAccountsFragmentInjector: KeywordProviderSwitch
    val transferHistoricalFragmentInjector: KeywordProviderSwitch
    val transferDefinitionSummaryFragmentInjector: KeywordProviderSwitch
    val transferAmountFragmentInjector: KeywordProviderSwitch
    val transferSourceAccountsFragmentInjector: KeywordProviderSwitch
    val transferDestinationAccountsFragmentInjector: KeywordProviderSwitch
    val transferAddBeneficiariesFragmentInjector: KeywordProviderSwitch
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
    val connectionsScreenInjector: ProviderSwitch
    val exportScreenInjector: ProviderSwitch
    val loaderFragmentInjector: ProviderSwitch
    val bankCardsScreenInjector: ProviderSwitch
    val transactionDetailFragmentInjector: ProviderSwitch
    val deleteUserFragmentInjector: ProviderSwitch
    val validationScreenInjector: ProviderSwitch
    val accountDetailsFragmentInjector: ProviderSwitch
    val accountInvestmentDetailsFragmentInjector: ProviderSwitch
    val accountAllocationDetailsFragmentInjector: ProviderSwitch
    val accountAllocationDetailsAssetFragmentInjector: ProviderSwitch
    val assetsScreenInjector: ProviderSwitch
    val financialAssetsTypeFragmentInjector: ProviderSwitch
    val financialAssetsSettingsFragmentInjector: ProviderSwitch
    val financialAssetsDetailsFragmentInjector: ProviderSwitch
    /**
     * JsonModule over appModule with 5. It is exposed as schedulerProvider, typed DefaultInjector,
     * and readers cast its results to Scheduler. It also feeds appScopeDependentProvider,
     * categoryRepositoryProvider, upcomingTransactionManagerProvider, cachedDataRepositoryProvider
     * and the loader group behind dataLoaderProvider.
     */
    val appScopeProvider: Provider2<*>
    /**
     * Exposed as dynamicDataProvider, whose readers cast the result to DynamicDataInterface.
     * adSourceProvider is the other binding that takes it.
     */
    val appScopeDependentProvider: Provider2<*>
    /**
     * Built from appModule alone, with no number. Only injectNetworkClient reads it, casting the
     * result to the Apache HttpClient.
     */
    val httpClientProvider: Provider2<*>
    override val gsonProvider: Provider2<Gson>
    /**
     * The API v1 interface. api(), apiProvider, provideApiCall and provideApiRemoteCall cast its
     * result to ApiInterface. Over a dozen bindings in init take it, so it is assigned early,
     * right after the first JSON and HTTP bindings.
     */
    override val apiInterfaceProvider: Provider2<*>
    /**
     * Its only use in init is as the first input of categoryRepositoryProvider.
     */
    val apiBackedDataProvider: Provider2<*>
    /**
     * ObjectFactory with 9. Every ThemeProvider, UncategorizedCategoryProvider,
     * LocalCategoriesAccess and LocalCategoriesHolder built here reads it as CategoryStore.
     * categoryRepositoryProvider and categoryAccountsProvider also take it.
     */
    val categoryStorageProvider: Provider2<*>
    val apiContextProvider: Provider2<*>
    /**
     * Exposed under three names: markerCallbackProvider, deviceAuthorizerProvider and
     * authRepositoryProvider. The logout use case in injectMainPelnenexViewModel casts its result
     * to DeviceAuthorizer, while the typed route gives MarkerCallback, so the object must satisfy
     * both.
     */
    val combinedDataRepositoryProvider: Provider2<*>
    /**
     * Read as CategoriesRepository almost everywhere, and as CategoryPresenter by
     * provideCategoriesViewModel. The override categoriesRepositoryProvider returns this same
     * provider.
     */
    val categoryRepositoryProvider: Provider2<*>
    val applicationSupplierProvider: Provider2<*>
    val apiSupplierProvider: Provider2<*>
    val apiDerivedProvider: Provider2<*>
    val coreServiceProvider: Provider2<*>
    val coreDerivedProvider: Provider2<*>
    val userDataSourceProvider: Provider2<*>
    val applicationBoundProvider: ProvidersFactory
    /**
     * ObjectFactory with 13. It is the first input of accountsRepositoryProvider and of
     * accountsInputsProvider, and it backs accountsStatusProvider (view 0).
     * createPaymentRoutesRepositoryProvider casts it to BankConnectionRepository.
     */
    val accountsCacheProvider: Provider2<*>
    val accountsServiceProvider: Provider2<*>
    val accountsStateProvider: Provider2<*>
    val flagsStoreProvider: Provider2<*>
    val filterSourceProvider: Provider2<*>
    val filterCacheProvider: Provider2<*>
    val filterStoreProvider: Provider2<*>
    /**
     * Declared with app.account.subtype.AccountsRepository, but most provide methods cast its
     * result to the AccountsRepository imported from app.account.source. Each cast is checked at
     * run time, so the object must implement both types. accountsRepository() returns it without a
     * cast.
     */
    override val accountsRepositoryProvider: Provider2<app.account.subtype.AccountsRepository>
    /**
     * AccountsProvider is account.UseCaseFactory under an import alias. Each view is built over
     * one source provider and a number. Readers cast the view's result, for example
     * accountsSyncProvider to AccountObserver and accountsCountProvider to AccountTypeFilter.
     */
    val accountsListProvider: AccountsProvider
    val accountsRefreshProvider: AccountsProvider
    val accountsCountProvider: AccountsProvider
    val categoryAccountsProvider: AccountsProvider
    /**
     * ProvidersFactory over Limits.FACTORY with 10; it is one of the ten inputs of
     * appCoordinatorProvider.
     */
    val factorySupplierProvider: Provider2<*>
    /**
     * JsonModule with 0. It is exposed as loginComponentProvider and feeds both
     * buildConfigProvider and appFacadeProvider.
     */
    val configurationSourceProvider: Provider2<*>
    /**
     * Read as Marker by most methods here. It is also exposed as markerProvider, typed
     * LoginComponent, and under buildConfigInterfaceProvider and buildParamsProvider.
     */
    val buildConfigProvider: Provider2<*>
    /**
     * ObjectFactory with 7. provideContextConfig casts it to StateStore. Init also wraps it in two
     * AccountsProvider layers, 10 and then 11, for environmentProvider.
     */
    val localStoreProvider: Provider2<*>
    /**
     * Combines applicationBoundProvider, buildConfigProvider and the twice-wrapped local store.
     * createAppStartup, and brazeWrapper through it, cast its result to BrazeUserSync.
     * provideContextConfig instead builds a new BrazeUserSync by hand from the application
     * context, buildConfig and localStore.
     */
    val environmentProvider: CompositeProvider
    /**
     * JsonModule with 6. provideGetSession, provideClearSession and orderedCacheProvider read it
     * as OrderedCache, and it backs the AccountsProvider views 16, 17 and 18.
     */
    val sessionStoreProvider: Provider2<*>
    val accountsSyncProvider: AccountsProvider
    /**
     * DatabaseProvider over ten inputs. It is exposed as trackerProvider, typed Tracker2, while
     * injectCategoryPickerPresenter reads it directly as TrackerManager. userSessionProvider,
     * userRepositoryProvider, appFacadeProvider, userFactoryProvider and the session
     * CompositeFactory all take it.
     */
    val appCoordinatorProvider: Provider2<*>
    val userSessionProvider: Provider2<*>
    /**
     * Read as UserRepository by nearly every method, and as UserSession by injectSettingsWorkflow.
     * It is exposed again as userSessionHolderProvider.
     */
    override val userRepositoryProvider: Provider2<UserRepository>
    val accountsSelectionProvider: AccountsProvider
    /**
     * ComponentFactory over the user repository, apiBoundProvider, five account views and
     * sharedDataProvider. It is exposed as alvoLixViewModelProvider and alvoLixServiceProvider.
     * viewsRepositoryProvider is a RepositoryProvider layered over it.
     */
    val viewsSourceProvider: Provider2<*>
    /**
     * RepositoryProvider over the API interface with 23. transactionsRepositoryProvider returns
     * this provider. So provideGetPreferences and provideUpdatePreferences read its object as
     * CategoryApi, and other readers read it as TransactionsRepositoryInterface.
     */
    val preferencesRepositoryProvider: Provider2<*>
    /**
     * ApiV2Provider over apiModule. Most readers cast its result to OauthInterface.Client;
     * injectAccountsWorkflow casts it to AuthJWTInterface.
     */
    val apiClientProvider: Provider2<*>
    /**
     * SessionProvider over apiModule. Outside init, only the logout use case reads it, with a cast
     * to a nullable type, so a null result passes that cast.
     */
    val apiServiceProvider: Provider2<*>
    /**
     * Exposed as both pinRepositoryProvider and analyticsTrackerProvider. Readers cast it to
     * PinManager and to PinRepositoryInterface, so both casts apply to one object.
     */
    val sharedLocalProvider: Provider2<*>
    /**
     * Exposed as tokenRepositoryProvider and read as TokenRepository.
     */
    val localPairRepositoryProvider: Provider2<*>
    val transactionsCacheProvider: Provider2<*>
    /**
     * ServiceFactory over the transactions cache and a transactions API provider.
     * provideTransactionsLoader, provideTransactionsEditor and createSpendingGoalsMarkerProvider
     * read it as SpendingGoalsMarker; the logout use case reads it as BudgetTargetViewModel.
     */
    val budgetTargetProvider: Provider2<*>
    /**
     * Exposed as sentinelProvider, typed DialogController, and as dialogsRepositoryProvider.
     * upcomingTransactionManagerProvider also takes it.
     */
    val userDerivedProvider: Provider2<*>
    val appToolsProvider: Provider2<*>
    val pairedDataApiProvider: Provider2<*>
    /**
     * ServiceFactory over pairedDataApiProvider and a paired cache. It is exposed as
     * paymentsRepositoryProvider and paymentsSettingsProvider, so its object is read as both
     * PaymentsRepositoryInterface and PaymentsSettings. It also feeds appFacadeProvider,
     * filterRepositoryProvider and pairedAccountsProvider.
     */
    val pairedDataSourceProvider: Provider2<*>
    /**
     * createSessionsRepositoryProvider casts it to SessionsRepositoryInterface, and the rating
     * check in injectAccountsWorkflow reaches it that way.
     */
    val userConfigProvider: Provider2<*>
    /**
     * The logout use case and the rating check read it as RatingRepositoryInterface, and it is
     * exposed as appRatingServiceProvider.
     */
    val sharedDerivedProvider: Provider2<*>
    /**
     * ApiAccessorProvider with 5. createDispatcherProvider casts it to the API v1
     * DispatcherInterface.
     */
    val apiExtraProvider: Provider2<*>
    val accountsStatusProvider: AccountsProvider
    val linkedAccountsProvider: AccountsProvider
    val pairedAccountsProvider: AccountsProvider
    val sessionWriteProvider: AccountsProvider
    val linkedCacheProvider: Provider2<*>
    /**
     * ServiceFactory over linkedCacheProvider and a linked API provider.
     * createBeneficiariesRepositoryProvider casts it to BeneficiariesRepository, and
     * linkedAccountsProvider is built over it.
     */
    val linkedRepositoryProvider: Provider2<*>
    /**
     * FeatureBaseProvider over twenty-one providers. It is exposed as sessionProvider, typed
     * Session, which the fingerprint presenter, PinActivityPresenter and SettingsWorkflow read.
     */
    val appFacadeProvider: Provider2<*>
    /**
     * RepositoryProvider over the API interface with 19. injectAlertPresenter and
     * injectAccountsWorkflow cast it to alerts.AlertsRepository. injectAccountsWorkflow also casts
     * it to app.alerts.AlertsManager for its observer and getter.
     */
    val apiHelperProvider: Provider2<*>
    /**
     * Read as AdsInteractor, by provideGetAdType.
     */
    val adSourceProvider: Provider2<*>
    /**
     * Read as KeysRepository by provideLoadItems.
     */
    val itemsRepositoryProvider: Provider2<*>
    /**
     * ApiAccessorProvider with 2. ProfessionalAccountUrlBuilder, ApiConfigHolder and
     * AuthConfigHolder read it as the v2 ApiConfig. It also feeds the CompositeFactory behind
     * contentRepositoryProvider.
     */
    val contentApiProvider: Provider2<*>
    /**
     * RepositoryProvider over that CompositeFactory with 6. Readers cast its result to
     * ProviderRepository or Flag, and it is also exposed as serviceProvider and
     * providerDataSourceProvider. storeRepositoryProvider, contentPairProvider and
     * AccountsProvider view 20 are built over it.
     */
    val contentRepositoryProvider: Provider2<*>
    /**
     * ProvidersFactory over ProviderHolder.FACTORY with 6. It is read as ProviderModelFactory and
     * exposed as providerCacheProvider.
     */
    val contentMapperProvider: Provider2<*>
    /**
     * Read as TrendsManager by the forecast mapper, the dates-range check, provideTrendsAccounts,
     * provideGetTransactionsMapper and three of the workflows.
     */
    val trendsManagerProvider: Provider2<*>
    /**
     * ApiAccessorProvider with 8. Each WebViewSessionProvider and WebViewServiceHolder built here
     * wraps its result as WebViewServiceInterface.
     */
    val webViewServiceProvider: Provider2<*>
    /**
     * ApiAccessorProvider with 6. It is exposed as apiEventPollingProvider and fed into
     * filterRepositoryProvider and upcomingTransactionManagerProvider.
     */
    val apiEventsProvider: Provider2<*>
    /**
     * GroupProvider is app.sync.ServiceFactory under an alias. The accounts overview and summary
     * and provideLoadFilteredData read it as SyncEventListener; eventsRepositoryProvider reads it
     * as EventsRepository.
     */
    val filterRepositoryProvider: Provider2<*>
    val storeCacheProvider: Provider2<*>
    /**
     * Combines contentRepositoryProvider and storeCacheProvider. The provide methods cast its
     * result to AuthorizeUrlResolver, and the inject methods cast it to app.marker10.Marker and
     * usecases.AuthorizeUrlUseCase, so the object must pass all three casts.
     */
    val storeRepositoryProvider: Provider2<*>
    val storeApiProvider: Provider2<*>
    /**
     * RepositoryProvider over the store composite with 8; it is exposed as
     * inAppRepositoryProvider.
     */
    val storeDataProvider: Provider2<*>
    /**
     * Exposed as socialManagerProvider.
     */
    val userFactoryProvider: Provider2<*>
    /**
     * ObjectFactory with 10. provideSupportUseCase and the rating check read it as RatingStore.
     * AccountsProvider view 15 wraps it for upcomingTransactionManagerProvider.
     */
    val supportRepositoryProvider: Provider2<*>
    /**
     * The outer of two ProvidersFactory layers over the API interface (12 over 11). It is cast to
     * UpcomingTransactionCache for the refresh factory and fed into upcomingUserProvider and
     * upcomingTransactionManagerProvider.
     */
    val upcomingRepositoryProvider: Provider2<*>
    val upcomingUserProvider: PairProvider
    val accountsUpdateProvider: AccountsProvider
    /**
     * ViewModelFactory over fourteen inputs, cast at assignment to
     * Provider2<UpcomingTransactionManager>. provideForecastDetailMapper and
     * provideGetAccountForecastInfo inject its result.
     */
    override val upcomingTransactionManagerProvider: Provider2<UpcomingTransactionManager>
    val apiDataSourceProvider: Provider2<*>
    /**
     * CoreServiceProvider with 0 over apiDataSourceProvider, a data cache and appScopeProvider.
     */
    val cachedDataRepositoryProvider: Provider2<*>
    val appHelperProvider: Provider2<*>
    /**
     * Exposed as appRaterPreferencesProvider.
     */
    val sharedHelperProvider: Provider2<*>
    /**
     * ProvidersFactory over the loader GroupProvider with 8. provideLoadFilteredData and
     * provideStartAddBankSync read it as SyncManager, and it is exposed as syncManagerProvider.
     */
    val dataLoaderProvider: Provider2<*>
    /**
     * JsonModule with 1. injectDeepLinkViewModel reads it as ConnectionChecker, and it is exposed
     * as connectionCheckerProvider.
     */
    val appUtilityProvider: Provider2<*>
    /**
     * Read as InvestmentRepository by provideOverviewBuilder, createLoanOfferUseCase and the
     * wealthRepository fields of three inject methods.
     */
    val overviewRepositoryProvider: Provider2<*>
    /**
     * RepositoryProvider over viewsSourceProvider with 9. provideGetViews and
     * provideGetFilteredViewsIdsUseCase cast its result to AlvoLixViewModel. Readers give
     * viewsSourceProvider that same type through alvoLixViewModelProvider, though the two are
     * different providers.
     */
    val viewsRepositoryProvider: Provider2<*>
    /**
     * ObjectFactory with 1; GetHomeActionCards reads it as ActionCardsMapperInterface.
     */
    val actionCardsSourceProvider: Provider2<*>
    /**
     * ProvidersFactory over Constants2.PROVIDER_FACTORY with 4. It is exposed as sentinelSession
     * and as challengeProvider.
     */
    val defaultSupplierProvider: Provider2<*>
    /**
     * ProvidersFactory over the API interface with 5. viewsSourceProvider takes it, and
     * cytaVoRepositoryProvider exposes it.
     */
    val apiBoundProvider: Provider2<*>
    /**
     * RepositoryProvider 11 over an inner RepositoryProvider 10 over the API interface. The inner
     * one is held only inside this binding. It is exposed as firebaseRepositoryProvider.
     */
    val nestedApiProvider: Provider2<*>
    val extraDataProvider: Provider2<*>
    /**
     * ObjectFactory with 0. Both SEPA-related use cases in injectTransferSourceAccountsViewModel
     * read it as app.store.ProviderStore, and it is the first input of
     * aggregateRepositoryProvider.
     */
    val baseRepositoryProvider: Provider2<*>
    /**
     * ApiAccessorProvider with 7. It feeds aggregateRepositoryProvider through a derived
     * RepositoryProvider, and it also feeds toolsRepositoryProvider and userToolsProvider.
     */
    val apiToolsProvider: Provider2<*>
    /**
     * ServiceProviderFactory with 0, exposed as paymentProvidersRepositoryProvider and typed
     * app.core.Marker.
     */
    val aggregateRepositoryProvider: Provider2<*>
    /**
     * ApiPresenterProvider over apiToolsProvider, the user repository, apiClientProvider and
     * storeCacheProvider. It is exposed as orderRepositoryProvider and read as OrderRepository by
     * the transfer and order view models.
     */
    val toolsRepositoryProvider: Provider2<*>
    /**
     * ApiAccessorProvider with 0; injectTransferSourceAccountsViewModel reads it as the API v1
     * ApiConfig.
     */
    val apiDefaultProvider: Provider2<*>
    /**
     * ServiceFactory with 5 over apiToolsProvider and the user repository. Two beneficiary view
     * models read it as AliasRepository, and injectTransferDestinationAccountsViewModel reads it
     * as app.marker.Marker.
     */
    val userToolsProvider: Provider2<*>
    val apiAuxiliaryProvider: Provider2<*>
    val auxiliaryDataProvider: Provider2<*>

    init {
        // The application wrapper has to exist before the three providers below, which all take
        // it.
        applicationProvider = InstanceProvider.of(application)
        // ProvidersFactory with 7 over the application. Its result is what resourceProvider hands
        // out as ResourceProvider.
        appStateProvider = ScopedProvider.wrap(ProvidersFactory(appModule, applicationProvider, 7))
        localDataProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, applicationProvider, 14))
        // Plain ServiceFactory, not the GroupProvider or CompositeFactory alias. An aliased import
        // hides the original simple name, so this resolves to a class of this package. It needs
        // localDataProvider, assigned on the line above.
        sharedDataProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, applicationProvider, localDataProvider, 2),
        )
        // Every injector provider takes this component and a number. Within each injector class
        // the numbers form an unbroken run with no repeats: ProviderSwitch,
        // AppProviderSwitch and KeywordProviderSwitch each use 0 to 29, and
        // FragmentInjectorProvider uses 0 to 23. The same number does repeat across classes (1
        // appears under three of them), so check a new number only against its own class. These
        // providers are handed this before any provider further down is assigned. Anything they
        // read from the component while init is still running would be unassigned at that point.
        searchAccountsActivityInjector = ProviderSwitch(this, 25)
        // The AppProviderSwitch numbers here run from 0 to 29, each used once, and all thirty go
        // to Activity fields.
        categoryPickerActivityInjector = AppProviderSwitch(this, 6)
        customCategoryActivityInjector = AppProviderSwitch(this, 17)
        inAppActivityInjector = AppProviderSwitch(this, 28)
        // KeywordProviderSwitch 9 and 20, together with 0 to 6 further down, go to Activity
        // fields. The rest of that run (7, 8, 10 to 19 and 21 to 29) goes to fragment and screen
        // fields.
        creditsActivityInjector = KeywordProviderSwitch(this, 9)
        slideShowActivityInjector = KeywordProviderSwitch(this, 20)
        // FragmentInjectorProvider 1, 12 and 23 go to Activity fields. The other numbers of that
        // class, 0 and 2 to 22 except 12, go to fragment and screen fields.
        unlockActivityInjector = FragmentInjectorProvider(this, 1)
        helpActivityInjector = FragmentInjectorProvider(this, 12)
        splashActivityInjector = FragmentInjectorProvider(this, 23)
        // ProviderSwitch 10 and 16 to 29 go to Activity fields. ProviderSwitch 0 to 9 and 11 to
        // 15, further down, go to fragment and screen fields.
        settingsChangeEmailActivityInjector = ProviderSwitch(this, 10)
        settingsEmailActivityInjector = ProviderSwitch(this, 16)
        connexionLogsActivityInjector = ProviderSwitch(this, 17)
        settingsSecretQuestionActivityInjector = ProviderSwitch(this, 18)
        searchActivityInjector = ProviderSwitch(this, 19)
        searchDateActivityInjector = ProviderSwitch(this, 20)
        searchAmountActivityInjector = ProviderSwitch(this, 21)
        connectionsSettingsActivityInjector = ProviderSwitch(this, 22)
        connectionSettingsActivityInjector = ProviderSwitch(this, 23)
        accountSettingsActivityInjector = ProviderSwitch(this, 24)
        selectCytaVoAccountActivityInjector = ProviderSwitch(this, 26)
        alertSettingActivityInjector = ProviderSwitch(this, 27)
        listAlvoLixActivityInjector = ProviderSwitch(this, 28)
        editCytaVoActivityInjector = ProviderSwitch(this, 29)
        selectAccountsCytaVoActivityInjector = AppProviderSwitch(this, 0)
        selectColorCytaVoActivityInjector = AppProviderSwitch(this, 1)
        selectCytaVoToMoveActivityInjector = AppProviderSwitch(this, 2)
        inviteActivityInjector = AppProviderSwitch(this, 3)
        socialActivityInjector = AppProviderSwitch(this, 4)
        transactionsListActivityInjector = AppProviderSwitch(this, 5)
        transactionDetailActivityInjector = AppProviderSwitch(this, 7)
        abstractUpcomingActivityInjector = AppProviderSwitch(this, 8)
        webViewActivityInjector = AppProviderSwitch(this, 9)
        redirectWebViewActivityInjector = AppProviderSwitch(this, 10)
        upcomingTransactionActivityInjector = AppProviderSwitch(this, 11)
        optinsActivityInjector = AppProviderSwitch(this, 12)
        transferDefinitionActivityInjector = AppProviderSwitch(this, 13)
        transferHistoricalActivityInjector = AppProviderSwitch(this, 14)
        transferCredentialActivityInjector = AppProviderSwitch(this, 15)
        pinActivityInjector = AppProviderSwitch(this, 16)
        termsActivityInjector = AppProviderSwitch(this, 18)
        brazeContentCardsActivityInjector = AppProviderSwitch(this, 19)
        loginProcessActivityInjector = AppProviderSwitch(this, 20)
        loginProcessChallengeActivityInjector = AppProviderSwitch(this, 21)
        loginProcessTermsActivityInjector = AppProviderSwitch(this, 22)
        updateCredentialActivityInjector = AppProviderSwitch(this, 23)
        renewAccountActivityInjector = AppProviderSwitch(this, 24)
        mainActivityInjector = AppProviderSwitch(this, 25)
        notificationsActivityInjector = AppProviderSwitch(this, 26)
        filtersActivityInjector = AppProviderSwitch(this, 27)
        draviRoActivityInjector = AppProviderSwitch(this, 29)
        financialAssetsActivityInjector = KeywordProviderSwitch(this, 0)
        brabeRenActivityInjector = KeywordProviderSwitch(this, 1)
        loginPinActivityInjector = KeywordProviderSwitch(this, 2)
        orderActivityInjector = KeywordProviderSwitch(this, 3)
        deleteUserActivityInjector = KeywordProviderSwitch(this, 4)
        accountDetailsActivityInjector = KeywordProviderSwitch(this, 5)
        blockingScreenActivityInjector = KeywordProviderSwitch(this, 6)
        onboardingScreenInjector = KeywordProviderSwitch(this, 7)
        budgetScreenInjector = KeywordProviderSwitch(this, 8)
        categoryBudgetScreenInjector = KeywordProviderSwitch(this, 10)
        alertFragmentInjector = KeywordProviderSwitch(this, 11)
        alertDetailScreenInjector = KeywordProviderSwitch(this, 12)
        alertListScreenInjector = KeywordProviderSwitch(this, 13)
        alertSettingsScreenInjector = KeywordProviderSwitch(this, 14)
        editCytaVoFragmentInjector = KeywordProviderSwitch(this, 15)
        listAlvoLixFragmentInjector = KeywordProviderSwitch(this, 16)
        viewPickerScreenInjector = KeywordProviderSwitch(this, 17)
        viewColorsScreenInjector = KeywordProviderSwitch(this, 18)
        viewAccountsScreenInjector = KeywordProviderSwitch(this, 19)
        viewMoveScreenInjector = KeywordProviderSwitch(this, 21)
        transferDefinitionFragmentInjector = KeywordProviderSwitch(this, 22)
        transferAccountsFragmentInjector = KeywordProviderSwitch(this, 23)
        transferHistoricalFragmentInjector = KeywordProviderSwitch(this, 24)
        transferDefinitionSummaryFragmentInjector = KeywordProviderSwitch(this, 25)
        transferAmountFragmentInjector = KeywordProviderSwitch(this, 26)
        transferSourceAccountsFragmentInjector = KeywordProviderSwitch(this, 27)
        transferDestinationAccountsFragmentInjector = KeywordProviderSwitch(this, 28)
        transferAddBeneficiariesFragmentInjector = KeywordProviderSwitch(this, 29)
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
        connectionsScreenInjector = ProviderSwitch(this, 0)
        exportScreenInjector = ProviderSwitch(this, 1)
        loaderFragmentInjector = ProviderSwitch(this, 2)
        bankCardsScreenInjector = ProviderSwitch(this, 3)
        transactionDetailFragmentInjector = ProviderSwitch(this, 4)
        deleteUserFragmentInjector = ProviderSwitch(this, 5)
        validationScreenInjector = ProviderSwitch(this, 6)
        accountDetailsFragmentInjector = ProviderSwitch(this, 7)
        accountInvestmentDetailsFragmentInjector = ProviderSwitch(this, 8)
        accountAllocationDetailsFragmentInjector = ProviderSwitch(this, 9)
        accountAllocationDetailsAssetFragmentInjector = ProviderSwitch(this, 11)
        assetsScreenInjector = ProviderSwitch(this, 12)
        financialAssetsTypeFragmentInjector = ProviderSwitch(this, 13)
        financialAssetsSettingsFragmentInjector = ProviderSwitch(this, 14)
        financialAssetsDetailsFragmentInjector = ProviderSwitch(this, 15)
        // Outside the injectors, the trailing number is also never reused within one provider
        // class in this init. AppProvider takes 0 to 6, ApiProvider 0 to 8, RepositoryProvider 0
        // to 17, ProvidersFactory 0 to 12, RepositoryTwoDependencyProvider 0 to 8 and
        // AccountsProvider 0 to 20, each exactly once. ModuleProviders.cached numbers are distinct
        // as well but leave gaps, for example 3, 6 and 8 are unused.
        appScopeProvider = ScopedProvider.wrap(JsonModule(appModule, 5))
        appScopeDependentProvider = ScopedProvider.wrap(ProvidersFactory(appModule, appScopeProvider, 3))
        // SingletonProvider over appModule, with no number.
        httpClientProvider = ScopedProvider.wrap(SingletonProvider(appModule))
        // The only JsonModule binding cast at assignment, because the field overrides
        // AppComponent's Provider2<Gson>. The cast is unchecked, so a wrong binding fails only
        // where a result is used as Gson.
        gsonProvider = ScopedProvider.wrap(JsonModule(appModule, 3)) as Provider2<Gson>
        // ApiAccessorProvider bindings take 0 to 8 across init, each once; 1 is this API v1
        // interface. Every binding that takes apiInterfaceProvider comes after this line.
        apiInterfaceProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 1))
        apiBackedDataProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 13))
        categoryStorageProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 9))
        // ServiceFactory with 0 over the application and the API interface. It is one of the three
        // parts of the combined data provider below.
        apiContextProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, applicationProvider, apiInterfaceProvider, 0),
        )
        // Local: its single use is the combined data provider on the next line.
        val baseDataProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 4))
        // CompositeProvider is app.braze.ProviderFactory under an alias. This one is not wrapped;
        // the RepositoryProvider with 3 built over it is the wrapped field.
        val combinedDataProvider = CompositeProvider(apiContextProvider, sharedDataProvider, baseDataProvider, 1)
        combinedDataRepositoryProvider = ScopedProvider.wrap(
            RepositoryProvider(repositoryModule, combinedDataProvider, 3),
        )
        // Takes four providers that must already be set: apiBackedDataProvider,
        // categoryStorageProvider, combinedDataRepositoryProvider and appScopeProvider.
        // ServiceProviderFactory appears twice in init, with 1 here and 0 for
        // aggregateRepositoryProvider.
        categoryRepositoryProvider = ScopedProvider.wrap(
            ServiceProviderFactory(
                repositoryModule,
                apiBackedDataProvider,
                categoryStorageProvider,
                combinedDataRepositoryProvider,
                appScopeProvider,
                1,
            ),
        )
        // The four no-argument factories (app.provider.ProviderFactory kinds 1, 3, 0 and 2: the
        // broadcast sender, the no-op callback, the provider model factory and the default
        // sentinel) are the shared objects that hold them, not providers of this component.
        val applicationSupplier = providerFactory
        // ProvidersFactory numbers in init are 0 to 12, each once; this one is 0.
        // apiSupplierProvider, userDataSourceProvider, userSessionProvider, a supplier-derived
        // local and adSourceProvider all take this binding.
        applicationSupplierProvider = ScopedProvider.wrap(ProvidersFactory(appModule, applicationSupplier, 0))
        apiSupplierProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, apiInterfaceProvider, applicationSupplierProvider, 8),
        )
        // This binding (25) and coreDerivedProvider (26) are inputs only of
        // userDataSourceProvider.
        apiDerivedProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 25))
        // ApiAccessorProvider with 3. Eight bindings take it: the core-derived, accounts service,
        // filter source, paired data API, linked API, items, content factory and overview
        // bindings.
        coreServiceProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 3))
        coreDerivedProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, coreServiceProvider, 26))
        // Local: used only as the fourth input of userDataSourceProvider.
        val standaloneDataProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 17))
        // ProfileServiceProvider numbers are 1 here, 0 for accountsRepositoryProvider and 2 for
        // userRepositoryProvider. userSessionProvider and userRepositoryProvider take this one, so
        // it comes before both.
        userDataSourceProvider = ScopedProvider.wrap(
            ProfileServiceProvider(
                repositoryModule,
                applicationSupplierProvider,
                apiDerivedProvider,
                coreDerivedProvider,
                standaloneDataProvider,
                apiInterfaceProvider,
                1,
            ),
        )
        // Unlike the other ProvidersFactory bindings, this one is not wrapped in
        // SingletonProviders.of, and its field keeps the concrete type. It reads the same
        // applicationProvider as appStateProvider, with 2 instead of 7.
        applicationBoundProvider = ProvidersFactory(appModule, applicationProvider, 2)
        // The five inputs of accountsRepositoryProvider are assigned from here on:
        // accountsCacheProvider, accountsServiceProvider, accountsStateProvider,
        // flagsStoreProvider and filterStoreProvider.
        accountsCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 13))
        accountsServiceProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, apiInterfaceProvider, coreServiceProvider, 4),
        )
        accountsStateProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 5))
        // RepositoryProvider with 1 over sharedDataProvider. Besides feeding the accounts
        // repository, its result is read as ActionCardsRepositoryInterface by ActionCardsProvider,
        // ActionCardsSource and the logout use case.
        flagsStoreProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, sharedDataProvider, 1))
        filterSourceProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, coreServiceProvider, 16))
        filterCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 12))
        // PairProvider is app.factory.ProviderFactory under an alias. Its numbers in init are 4
        // here, then 3, 2 and 1, each once. This pair is local and backs only filterStoreProvider.
        val filterPairProvider = PairProvider(filterSourceProvider, filterCacheProvider, 4)
        // RepositoryProvider with 17 over the pair. It is exposed as syncRepositoryProvider, typed
        // AccountListUpdateHandler, the type the accounts overview and summary also cast it to.
        filterStoreProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, filterPairProvider, 17))
        // The five inputs are positional, and accountsInputsProvider further down takes the same
        // five in the same order. The result is cast at assignment to a Provider2 of the subtype
        // repository.
        accountsRepositoryProvider = ScopedProvider.wrap(
            ProfileServiceProvider(
                repositoryModule,
                accountsCacheProvider,
                accountsServiceProvider,
                accountsStateProvider,
                flagsStoreProvider,
                filterStoreProvider,
                0,
            ),
        ) as Provider2<app.account.subtype.AccountsRepository>
        // AccountsProvider views over accountsRepositoryProvider take the numbers 1 to 8, one
        // each, spread through init: 1 selection, 2 count, 3 filter, 4 refresh, 5 update, 6 list,
        // 7 order and 8 sync. 0 (status, a BankConnectionCleaner) is over accountsCacheProvider,
        // the BankConnectionRepository. The views over other sources continue from 9 to 20.
        // Two views with the same source and different numbers are separate objects, so they are
        // never interchangeable even though they share a type.
        accountsListProvider = AccountsProvider(accountsRepositoryProvider, 6)
        accountsRefreshProvider = AccountsProvider(accountsRepositoryProvider, 4)
        categoryAccountsProvider = AccountsProvider(categoryStorageProvider, 12)
        // Limits.FACTORY is an object reference, not a provider of this component;
        // ProvidersFactory 10 wraps it.
        val factorySupplier = Limits.FACTORY
        factorySupplierProvider = ScopedProvider.wrap(ProvidersFactory(appModule, factorySupplier, 10))
        // configurationSourceProvider must precede buildConfigProvider, which is built over it on
        // the next line.
        configurationSourceProvider = ScopedProvider.wrap(JsonModule(appModule, 0))
        buildConfigProvider = ScopedProvider.wrap(ProvidersFactory(appModule, configurationSourceProvider, 1))
        localStoreProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 7))
        // Two AccountsProvider layers: 10 over the local store, then 11 over that view. Only the
        // outer one reaches environmentProvider.
        val localStoreAccountsProvider = AccountsProvider(localStoreProvider, 10)
        val localStoreWrappedProvider = AccountsProvider(localStoreAccountsProvider, 11)
        // CompositeProvider numbers in init are 0 here, 1 for the combined data and 2 for the
        // store composite. The storeRepositoryProvider binding uses a constructor without a
        // number.
        environmentProvider = CompositeProvider(applicationBoundProvider, buildConfigProvider, localStoreWrappedProvider, 0)
        sessionStoreProvider = ScopedProvider.wrap(JsonModule(appModule, 6))
        // Local: view 16 over sessionStoreProvider, used only by appCoordinatorProvider. Views 17
        // and 18 over the same store come later.
        val sessionAccountsProvider = AccountsProvider(sessionStoreProvider, 16)
        // Assigned just before appCoordinatorProvider, which takes it as its last input. The
        // subscribeBankConnectionState fields read this same view as AccountObserver.
        accountsSyncProvider = AccountsProvider(accountsRepositoryProvider, 8)
        // All ten inputs must already be assigned. They are the application-bound provider,
        // repository views 6, 4 and 8, the category-storage view, factorySupplierProvider,
        // appStateProvider, environmentProvider and the session view.
        appCoordinatorProvider = ScopedProvider.wrap(
            DatabaseProvider(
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
        // CoreServiceProvider numbers are 3 here, then 1, 2 and 0, each once. It reads
        // appCoordinatorProvider, so it follows that binding, and userRepositoryProvider reads it
        // in turn.
        userSessionProvider = ScopedProvider.wrap(
            CoreServiceProvider(
                repositoryModule,
                userDataSourceProvider,
                applicationSupplierProvider,
                appCoordinatorProvider,
                3,
            ),
        )
        // Local: RepositoryProvider 24 over the application supplier, used only as the fourth
        // input of userRepositoryProvider.
        val supplierDerivedProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, applicationSupplierProvider, 24))
        // Its five inputs are, in order, apiSupplierProvider, userSessionProvider,
        // userDataSourceProvider, the supplier-derived local and appCoordinatorProvider. The
        // result is cast at assignment to Provider2<UserRepository>, since the field overrides the
        // AppComponent member.
        userRepositoryProvider = ScopedProvider.wrap(
            ProfileServiceProvider(
                repositoryModule,
                apiSupplierProvider,
                userSessionProvider,
                userDataSourceProvider,
                supplierDerivedProvider,
                appCoordinatorProvider,
                2,
            ),
        ) as Provider2<UserRepository>
        // apiBoundProvider is one of two ProvidersFactory bindings over
        // apiInterfaceProvider; upcomingApiProvider further down is the other, with 11.
        apiBoundProvider = ScopedProvider.wrap(ProvidersFactory(appModule, apiInterfaceProvider, 5))
        // Views 3 and 7 are locals used only by viewsSourceProvider. View 1 is kept as the field
        // accountsSelectionProvider, which upcomingTransactionManagerProvider reads as well.
        val accountsFilterProvider = AccountsProvider(accountsRepositoryProvider, 3)
        accountsSelectionProvider = AccountsProvider(accountsRepositoryProvider, 1)
        val accountsOrderProvider = AccountsProvider(accountsRepositoryProvider, 7)
        // ComponentFactory takes appModule and eight providers. The five account views are all
        // over accountsRepositoryProvider and appear with numbers 6, 3, 1, 7 and 8, in that order.
        viewsSourceProvider = ScopedProvider.wrap(
            ComponentFactory(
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
        preferencesRepositoryProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 23))
        // apiClientProvider and apiServiceProvider take apiModule with no number; both are inputs
        // of appFacadeProvider.
        apiClientProvider = ScopedProvider.wrap(ApiV2Provider(apiModule))
        apiServiceProvider = ScopedProvider.wrap(SessionProvider(apiModule))
        // ServiceFactory with 1 over sharedDataProvider and localDataProvider. The component
        // exposes it as pinRepositoryProvider and analyticsTrackerProvider.
        sharedLocalProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, sharedDataProvider, localDataProvider, 1),
        )
        // Local PairProvider 3. It is both the object behind preferencesProvider and the source of
        // localPairRepositoryProvider.
        val localPairProvider = PairProvider(applicationBoundProvider, localDataProvider, 3)
        @Suppress("UNCHECKED_CAST")
        preferencesProvider = localPairProvider as Provider2<SharedPreferencesStore>
        // RepositoryProvider 18 over the same pair, exposed as tokenRepositoryProvider.
        localPairRepositoryProvider = ScopedProvider.wrap(
            RepositoryProvider(repositoryModule, localPairProvider, 18),
        )
        transactionsCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 11))
        // Local: RepositoryProvider 15 over the API interface, used only as the second input of
        // budgetTargetProvider.
        val transactionsApiProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 15))
        budgetTargetProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, transactionsCacheProvider, transactionsApiProvider, 3),
        )
        // RepositoryProvider with 5 over userRepositoryProvider, which has to be assigned first.
        userDerivedProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, userRepositoryProvider, 5))
        appToolsProvider = ScopedProvider.wrap(JsonModule(appModule, 4))
        // pairedDataApiProvider (22) and a local cache (16) are the two inputs of
        // pairedDataSourceProvider.
        pairedDataApiProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, coreServiceProvider, 22))
        val pairedDataCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 16))
        pairedDataSourceProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, pairedDataApiProvider, pairedDataCacheProvider, 7),
        )
        // CoreServiceProvider with 1 over sharedDataProvider, buildConfigProvider and
        // userRepositoryProvider.
        userConfigProvider = ScopedProvider.wrap(
            CoreServiceProvider(
                repositoryModule,
                sharedDataProvider,
                buildConfigProvider,
                userRepositoryProvider,
                1,
            ),
        )
        sharedDerivedProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, sharedDataProvider, 12))
        apiExtraProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 5))
        // View 0 sits over accountsCacheProvider, not accountsRepositoryProvider. It is the
        // eighteenth input of appFacadeProvider.
        accountsStatusProvider = AccountsProvider(accountsCacheProvider, 0)
        linkedCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 15))
        // Local RepositoryProvider 20 over coreServiceProvider, used only by
        // linkedRepositoryProvider.
        val linkedApiProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, coreServiceProvider, 20))
        linkedRepositoryProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, linkedCacheProvider, linkedApiProvider, 6),
        )
        // Views 9 and 13 sit over the linked and paired repositories. Both go to appFacadeProvider
        // in this order, just before configurationSourceProvider.
        linkedAccountsProvider = AccountsProvider(linkedRepositoryProvider, 9)
        pairedAccountsProvider = AccountsProvider(pairedDataSourceProvider, 13)
        // Takes 21 providers after appModule, and they are positional. Most are typed
        // Provider2<*>, so swapping two of them still compiles but hands each slot the
        // other's object. The same holds for every multi-input provider in this init.
        // linkedAccountsProvider and pairedAccountsProvider are locals that exist only to feed
        // this binding.
        appFacadeProvider = ScopedProvider.wrap(
            FeatureBaseProvider(
                appModule,
                applicationProvider,
                userRepositoryProvider,
                apiClientProvider,
                apiServiceProvider,
                combinedDataRepositoryProvider,
                sharedLocalProvider,
                localPairRepositoryProvider,
                budgetTargetProvider,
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
        // RepositoryProvider 19 over the API interface; filterRepositoryProvider takes it as its
        // fifth provider.
        apiHelperProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 19))
        // CoreServiceProvider with 2 over the user repository, appScopeDependentProvider and the
        // application supplier. Its result is read as AdsInteractor.
        adSourceProvider = ScopedProvider.wrap(
            CoreServiceProvider(
                repositoryModule,
                userRepositoryProvider,
                appScopeDependentProvider,
                applicationSupplierProvider,
                2,
            ),
        )
        // RepositoryProvider with 21 over coreServiceProvider, read as KeysRepository.
        itemsRepositoryProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, coreServiceProvider, 21))
        contentApiProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 2))
        // CompositeFactory is app.tracking3.ServiceFactory under an alias. This local form with 1
        // feeds only contentRepositoryProvider. The form with 0 feeds sessionFactoryProvider, and
        // the form that starts with appModule builds userFactoryProvider.
        val contentFactory = CompositeFactory(
            apiInterfaceProvider,
            coreServiceProvider,
            contentApiProvider,
            buildConfigProvider,
            1,
        )
        contentRepositoryProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, contentFactory, 6))
        // ProviderHolder.FACTORY is a shared object, not a component provider; ProvidersFactory 6
        // wraps it into contentMapperProvider.
        val contentSupplier = ProviderHolder.FACTORY
        contentMapperProvider = ScopedProvider.wrap(ProvidersFactory(appModule, contentSupplier, 6))
        // Reads appFacadeProvider, so it must come after that binding. The use cases that take a
        // SyncManager inherit its whole input list.
        trendsManagerProvider = ScopedProvider.wrap(
            ProviderFactory(
                appModule,
                accountsRefreshProvider,
                appFacadeProvider,
                apiInterfaceProvider,
                accountsSyncProvider,
                1,
            ),
        )
        webViewServiceProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 8))
        apiEventsProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 6))
        // Takes six providers after repositoryModule, so all of them, including
        // accountsRepositoryProvider and apiHelperProvider, must be set before this line.
        // storeCompositeProvider and loaderGroupProvider below both take this binding.
        filterRepositoryProvider = ScopedProvider.wrap(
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
        storeCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 14))
        // SessionReader, ProviderResolver, SessionWriter, RepositoryWrapper and AuthModeWriter all read this one
        // provider. storeCacheProvider is also an input to toolsRepositoryProvider.
        storeRepositoryProvider = ScopedProvider.wrap(
            CompositeProvider(appModule, contentRepositoryProvider, storeCacheProvider),
        )
        // storeApiProvider, a local store and filterRepositoryProvider make up the
        // CompositeProvider 2 that storeDataProvider is built over.
        storeApiProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 7))
        val storeLocalProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 8))
        val storeCompositeProvider = CompositeProvider(storeApiProvider, storeLocalProvider, filterRepositoryProvider, 2)
        storeDataProvider = ScopedProvider.wrap(
            RepositoryProvider(repositoryModule, storeCompositeProvider, 8),
        )
        // The appModule form of CompositeFactory, over the user repository, appCoordinatorProvider
        // and the API interface. It is exposed as socialManagerProvider.
        userFactoryProvider = ScopedProvider.wrap(
            CompositeFactory(appModule, userRepositoryProvider, appCoordinatorProvider, apiInterfaceProvider),
        )
        supportRepositoryProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 10))
        val upcomingApiProvider = ScopedProvider.wrap(ProvidersFactory(appModule, apiInterfaceProvider, 11))
        // Two ProvidersFactory layers over apiInterfaceProvider: the inner one (11) is
        // held only in the local upcomingApiProvider.
        upcomingRepositoryProvider = ScopedProvider.wrap(ProvidersFactory(appModule, upcomingApiProvider, 12))
        // PairProvider 2 over the upcoming repository and the user repository; the sixth input of
        // upcomingTransactionManagerProvider.
        upcomingUserProvider = PairProvider(upcomingRepositoryProvider, userRepositoryProvider, 2)
        // The only generated factory built inside init. Its two arguments are cast unchecked to
        // typed providers, so this line compiles whatever the bindings yield. A mismatch shows
        // only where the refresh use case reads them. It is the seventh input of
        // upcomingTransactionManagerProvider.
        val refreshUpcomingTransactionFactory =
            @Suppress("UNCHECKED_CAST")
            RefreshUpcomingTransaction_Factory.create(
                upcomingRepositoryProvider as Provider2<UpcomingTransactionCache>,
                userRepositoryProvider as Provider2<UserRepository>,
            )
        // View 15 over supportRepositoryProvider; a local used only by
        // upcomingTransactionManagerProvider.
        val supportAccountsProvider = AccountsProvider(supportRepositoryProvider, 15)
        // Views 5 and 2 are first read by upcomingTransactionManagerProvider.
        // accountsUpdateProvider is read again by the session CompositeFactory.
        // accountsCountProvider is read again by createSuperFilter, createLoanOfferUseCase and
        // TotalBalanceCalculator.
        accountsUpdateProvider = AccountsProvider(accountsRepositoryProvider, 5)
        accountsCountProvider = AccountsProvider(accountsRepositoryProvider, 2)
        // Fourteen positional inputs after appModule. The last four are repository views 5, 1, 2
        // and 8, in that order.
        upcomingTransactionManagerProvider = ScopedProvider.wrap(
            ViewModelFactory(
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
        ) as Provider2<UpcomingTransactionManager>
        // apiDataSourceProvider (RepositoryProvider 4) and a local cache (ObjectFactory 6) are the
        // two sources of cachedDataRepositoryProvider.
        apiDataSourceProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 4))
        val dataCacheProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 6))
        cachedDataRepositoryProvider = ScopedProvider.wrap(
            CoreServiceProvider(repositoryModule, apiDataSourceProvider, dataCacheProvider, appScopeProvider, 0),
        )
        appHelperProvider = ScopedProvider.wrap(JsonModule(appModule, 2))
        // RepositoryProvider 2 over sharedDataProvider, exposed as appRaterPreferencesProvider.
        sharedHelperProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, sharedDataProvider, 2))
        // Views 18 and 17 over sessionStoreProvider. View 17 is also the field
        // sessionWriteProvider, which injectTransactionDetailFragmentViewModel reads as
        // TrackingRepositoryHolder. View 18 stays local to the session CompositeFactory.
        val sessionReadProvider = AccountsProvider(sessionStoreProvider, 18)
        sessionWriteProvider = AccountsProvider(sessionStoreProvider, 17)
        // CompositeFactory 0 over appCoordinatorProvider, repository view 5 and the two session
        // views. ProvidersFactory 9 wraps it into sessionFactoryProvider, which feeds the loader
        // group.
        val sessionFactory = CompositeFactory(
            appCoordinatorProvider,
            accountsUpdateProvider,
            sessionReadProvider,
            sessionWriteProvider,
            0,
        )
        val sessionFactoryProvider = ScopedProvider.wrap(ProvidersFactory(appModule, sessionFactory, 9))
        // PairProvider 1 over the content repository and mapper; the sixth member of the loader
        // group.
        val contentPairProvider = PairProvider(contentRepositoryProvider, contentMapperProvider, 1)
        // This GroupProvider form takes seven providers and no module, while
        // filterRepositoryProvider used the repositoryModule form. filterRepositoryProvider is its
        // last member, so it must already be assigned.
        val loaderGroupProvider = GroupProvider(
            filterStoreProvider,
            appScopeProvider,
            sessionFactoryProvider,
            accountsListProvider,
            buildConfigProvider,
            contentPairProvider,
            filterRepositoryProvider,
        )
        dataLoaderProvider = ScopedProvider.wrap(ProvidersFactory(appModule, loaderGroupProvider, 8))
        appUtilityProvider = ScopedProvider.wrap(JsonModule(appModule, 1))
        overviewRepositoryProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, coreServiceProvider, 27))
        // Built over viewsSourceProvider (9), which is assigned far above.
        viewsRepositoryProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, viewsSourceProvider, 9))
        actionCardsSourceProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 1))
        val defaultSupplier = Constants2.PROVIDER_FACTORY
        defaultSupplierProvider = ScopedProvider.wrap(ProvidersFactory(appModule, defaultSupplier, 4))
        nestedApiProvider = ScopedProvider.wrap(RepositoryProvider(
            repositoryModule,
            ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiInterfaceProvider, 10)),
            11,
        ))
        extraDataProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 3))
        baseRepositoryProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 0))
        apiToolsProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 7))
        // Local RepositoryProvider 0 over apiToolsProvider; the second input of
        // aggregateRepositoryProvider.
        val apiToolsDerivedProvider = ScopedProvider.wrap(RepositoryProvider(repositoryModule, apiToolsProvider, 0))
        // The plain ProviderFactory, which trendsManagerProvider also uses, is neither aliased
        // import, so it is a different class from PairProvider and CompositeProvider. It takes the
        // five providers accountsRepositoryProvider was built from, in the same order, with no
        // number.
        val accountsInputsProvider = ProviderFactory(
            accountsCacheProvider,
            accountsServiceProvider,
            accountsStateProvider,
            flagsStoreProvider,
            filterStoreProvider,
        )
        // View 20 over contentRepositoryProvider. Across init, the AccountsProvider numbers used
        // are 0 to 13, 15 to 18 and 20, each once.
        val contentAccountsProvider = AccountsProvider(contentRepositoryProvider, 20)
        // ServiceProviderFactory 0 over baseRepositoryProvider, the derived API-tools provider,
        // the account inputs and view 20. It is exposed as paymentProvidersRepositoryProvider.
        aggregateRepositoryProvider = ScopedProvider.wrap(
            ServiceProviderFactory(
                repositoryModule,
                baseRepositoryProvider,
                apiToolsDerivedProvider,
                accountsInputsProvider,
                contentAccountsProvider,
                0,
            ),
        )
        // ApiPresenterProvider takes repositoryModule and four providers, with no number.
        toolsRepositoryProvider = ScopedProvider.wrap(
            ApiPresenterProvider(
                repositoryModule,
                apiToolsProvider,
                userRepositoryProvider,
                apiClientProvider,
                storeCacheProvider,
            ),
        )
        apiDefaultProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 0))
        // ServiceFactory 5 over apiToolsProvider and the user repository. ServiceFactory numbers
        // in init are 0 to 8, each once.
        userToolsProvider = ScopedProvider.wrap(
            ServiceFactory(repositoryModule, apiToolsProvider, userRepositoryProvider, 5),
        )
        apiAuxiliaryProvider = ScopedProvider.wrap(ApiAccessorProvider(apiModule, 4))
        auxiliaryDataProvider = ScopedProvider.wrap(ObjectFactory(repositoryModule, 2))
    }

    // The members that the screens and injectors read from the component, each one of the
    // providers above (what each builds: its switch case).
    @Suppress("UNCHECKED_CAST")
    override val resourceProvider: Provider2<ResourceProvider>
        get() = appStateProvider as Provider2<ResourceProvider>
    /**
     * Same provider as appCoordinatorProvider, typed Tracker2. createTrackerProvider and
     * createMainWorkflow take its result without a cast.
     */
    @Suppress("UNCHECKED_CAST")
    override val trackerProvider: Provider2<Tracker2>
        get() = appCoordinatorProvider as Provider2<Tracker2>
    /**
     * Returns categoryRepositoryProvider itself, so both names read one provider.
     */
    @Suppress("UNCHECKED_CAST")
    override val categoriesRepositoryProvider: Provider2<CategoriesRepository>
        get() = categoryRepositoryProvider as Provider2<CategoriesRepository>
    /**
     * Also returned by authRepositoryProvider, and read by createAuthProvider without a cast.
     */
    @Suppress("UNCHECKED_CAST")
    override val markerCallbackProvider: Provider2<MarkerCallback>
        get() = combinedDataRepositoryProvider as Provider2<MarkerCallback>
    /**
     * Returns appFacadeProvider. The fingerprint presenter, PinActivityPresenter and
     * SettingsWorkflow read its result as Session.
     */
    @Suppress("UNCHECKED_CAST")
    override val sessionProvider: Provider2<Session> get() = appFacadeProvider as Provider2<Session>
    /**
     * sharedLocalProvider, which also appears as analyticsTrackerProvider; the logout use case
     * casts this one to PinManager.
     */
    override val pinRepositoryProvider: Provider2<*> get() = sharedLocalProvider
    /**
     * Returns userRepositoryProvider, not userSessionProvider.
     */
    override val userSessionHolderProvider: Provider2<*> get() = userRepositoryProvider
    /**
     * Same provider as markerCallbackProvider; the logout use case casts its result to
     * DeviceAuthorizer.
     */
    override val deviceAuthorizerProvider: Provider2<*> get() = combinedDataRepositoryProvider
    /**
     * Typed DynamicDataManager, yet every reader in this file casts the result to
     * DynamicDataInterface.
     */
    @Suppress("UNCHECKED_CAST")
    override val dynamicDataProvider: Provider2<app.dynamicdata4.DynamicDataManager> get() = appScopeDependentProvider as Provider2<app.dynamicdata4.DynamicDataManager>
    /**
     * userDerivedProvider, which is also exposed untyped as dialogsRepositoryProvider.
     */
    @Suppress("UNCHECKED_CAST")
    override val sentinelProvider: Provider2<sentinels.DialogController> get() = userDerivedProvider as Provider2<sentinels.DialogController>
    /**
     * defaultSupplierProvider, which challengeProvider also returns.
     */
    override val sentinelSession: Provider2<*> get() = defaultSupplierProvider
    /**
     * buildConfigProvider typed LoginComponent. loginComponentProvider has the same type but
     * returns configurationSourceProvider, the binding buildConfigProvider is built over.
     */
    @Suppress("UNCHECKED_CAST")
    override val markerProvider: Provider2<app.helpers.LoginComponent> get() = buildConfigProvider as Provider2<app.helpers.LoginComponent>
    /**
     * appToolsProvider. injectMainPelnenexViewModel and injectRenewAccountActivity cast its result
     * to app.braze.Navigator.
     */
    @Suppress("UNCHECKED_CAST")
    override val navigatorProvider: Provider2<app.braze.Navigator> get() = appToolsProvider as Provider2<app.braze.Navigator>
    /**
     * Typed DefaultInjector, while scheduler(), createSchedulerProvider and the inject methods
     * cast each result to Scheduler.
     */
    @Suppress("UNCHECKED_CAST")
    override val schedulerProvider: Provider2<DefaultInjector> get() = appScopeProvider as Provider2<DefaultInjector>
    /**
     * dataLoaderProvider, the binding provideLoadFilteredData reads as SyncManager.
     */
    override val syncManagerProvider: Provider2<*> get() = dataLoaderProvider
    /**
     * viewsSourceProvider; alvoLixServiceProvider returns the same provider typed
     * AlvoLixViewModel.
     */
    override val alvoLixViewModelProvider: Provider2<*> get() = viewsSourceProvider
    @Suppress("UNCHECKED_CAST")
    override val loginComponentProvider: Provider2<app.helpers.LoginComponent> get() = configurationSourceProvider as Provider2<app.helpers.LoginComponent>
    /**
     * sessionStoreProvider; createOrderedCacheProvider and the logout use case read it.
     */
    @Suppress("UNCHECKED_CAST")
    override val orderedCacheProvider: Provider2<OrderedCache> get() = sessionStoreProvider as Provider2<OrderedCache>
    /**
     * filterStoreProvider, the AccountListUpdateHandler that the accounts overview and summary
     * also receive.
     */
    @Suppress("UNCHECKED_CAST")
    override val syncRepositoryProvider: Provider2<AccountListUpdateHandler> get() = filterStoreProvider as Provider2<AccountListUpdateHandler>
    /**
     * The preferences repository under another name. The transactions wrappers cast its result to
     * TransactionsRepositoryInterface.
     */
    val transactionsRepositoryProvider: Provider2<*> get() = preferencesRepositoryProvider
    val tokenRepositoryProvider: Provider2<*> get() = localPairRepositoryProvider
    val analyticsTrackerProvider: Provider2<*> get() = sharedLocalProvider
    val apiEventPollingProvider: Provider2<*> get() = apiEventsProvider
    val providerDataSourceProvider: Provider2<*> get() = contentRepositoryProvider
    val resProvider: Provider2<*> get() = appStateProvider
    /**
     * pairedDataSourceProvider, the same provider that paymentsSettingsProvider returns typed
     * PaymentsSettings.
     */
    val paymentsRepositoryProvider: Provider2<*> get() = pairedDataSourceProvider
    /**
     * toolsRepositoryProvider, read as OrderRepository.
     */
    val orderRepositoryProvider: Provider2<*> get() = toolsRepositoryProvider
    val socialManagerProvider: Provider2<*> get() = userFactoryProvider
    /**
     * nestedApiProvider, the outer of its two RepositoryProvider layers.
     */
    @Suppress("UNCHECKED_CAST")
    val firebaseRepositoryProvider: Provider2<FirebaseRepositoryInterface> get() = nestedApiProvider as Provider2<FirebaseRepositoryInterface>

    /**
     * Builds a new ProviderFetcher each call over the content repository and mapper providers.
     * GetBankConnections and the KeyCreator come from their provide methods and are new per call too.
     */
    override fun provideChannelsOverview(): ChannelResolver =
        ChannelResolver(
            provideGetBankConnections(),
            provideLoadItems(),
            ProviderFetcher(
                contentRepositoryProvider.get() as ProviderRepository,
                contentMapperProvider.get() as ProviderModelFactory,
            ),
        )

    /**
     * Created with no arguments, then its three fields are filled through the members injector.
     * All three are set before the mapper is returned, and each call gives a new mapper.
     */
    override fun provideForecastDetailMapper(): ForecastDetailMapper {
        val mapper = ForecastDetailMapper_Factory.newInstance()
        ForecastDetailMapper_MembersInjector.injectCategoryRepository(
            mapper,
            categoryRepositoryProvider.get() as CategoriesRepository,
        )
        ForecastDetailMapper_MembersInjector.injectUpcomingTransactionManager(
            mapper,
            upcomingTransactionManagerProvider.get() as UpcomingTransactionManager,
        )
        ForecastDetailMapper_MembersInjector.injectUserRepositoryInterface(
            mapper,
            userRepositoryProvider.get() as UserRepository,
        )
        return mapper
    }

    /**
     * Each call wraps the store repository's result, cast to AuthorizeUrlResolver, in a new
     * SessionReader. createSearchMapper returns this method's result.
     */
    override fun provideGetStore(): SessionReader = SessionReader(storeRepositoryProvider.get() as AuthorizeUrlResolver)

    /**
     * Wraps a new provider search on every call. Each card in provideAdditionalInformationCards calls
     * this, so no two cards share a TaskRouter.
     */
    override fun provideCardsRemoteCall(): TaskRouter = TaskRouter(provideGetCards())

    /**
     * A new NullableAccountFinder per call, over the repository's object cast to the
     * app.account.source type. createAccountGetter delegates here.
     */
    override fun provideGetAccountById(): NullableAccountFinder =
        NullableAccountFinder(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * A new holder per call; injectAccountsWorkflow uses one as getLoanOfferSessionId.
     */
    override fun provideWebViewUseCase(): WebViewServiceHolder =
        WebViewServiceHolder(webViewServiceProvider.get() as WebViewServiceInterface)

    /**
     * ProviderResolver over the store repository and the content repository as ProviderRepository.
     * injectAccountSettingsViewModel and injectMainPelnenexViewModel build their own
     * ProviderResolver with the content repository cast to Flag instead.
     */
    override fun provideStoreWithContent(): ProviderResolver =
        ProviderResolver(
            storeRepositoryProvider.get() as AuthorizeUrlResolver,
            contentRepositoryProvider.get() as ProviderRepository,
        )

    /**
     * HasAccounts over the repository; accountPreferences and createAccountsRepository delegate
     * here.
     */
    override fun provideAccountsState(): HasAccounts =
        HasAccounts(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * Wraps a new GetBankConnections, so every SyncStatusChecker has its own.
     */
    override fun provideBankConnectionsState(): SyncStatusChecker = SyncStatusChecker(provideGetBankConnections())

    /**
     * Same construction as askForEmailReset in injectMainPelnenexViewModel.
     */
    override fun provideGetUser(): UserRepositoryHolder = UserRepositoryHolder(userRepositoryProvider.get() as UserRepository)

    /**
     * Fills a client that already exists instead of creating one. Every e-mail dialog passed here
     * receives whatever httpClientProvider and gsonProvider return.
     */
    override fun injectNetworkClient(networkClient: EmailConfirmationDialog) {
        // httpClient is set before gson, so if the first cast throws, gson stays unset on the
        // dialog.
        networkClient.httpClient = httpClientProvider.get() as HttpClient
        networkClient.gson = gsonProvider.get() as Gson
    }

    /**
     * Constructed with 8 and null and completed by setting primary and secondary, both before the
     * return. This ThemeProvider takes 0, while providePrimaryCategoryQuery and
     * provideSecondaryCategoryQuery use 1 and 3 over the same storage.
     */
    override fun provideCategoryCompositeUseCase(): CompositeUseCase {
        val compositeUseCase = CompositeUseCase(8, null)
        compositeUseCase.primary = ThemeProvider(categoryStorageProvider.get() as CategoryStore, 0)
        compositeUseCase.secondary = categoryRepositoryProvider.get() as CategoriesRepository
        return compositeUseCase
    }

    /**
     * provideGetAccountById is called here, so each GetAccountForecastInfo gets its own
     * NullableAccountFinder. upcomingTransactionManagerProvider and userRepositoryProvider are the shared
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
            userRepositoryProvider.get() as UserRepository,
        )
        // provideGetAccountById runs here, after the two provider-backed fields, so this is the
        // one field of the info not taken from a provider.
        GetAccountForecastInfo_MembersInjector.injectGetAccountById(info, provideGetAccountById())
        return info
    }

    override fun provideCategoryTree(): CategoryTreeChecker {
        // UncategorizedThemeChecker under its CategoryTreeChecker alias. It is built empty, then
        // given a new UncategorizedCategoryProvider and the categories repository before it is
        // returned. injectTransactionDetailFragmentViewModel uses it as isInUnCategorizedTheme.
        val categoryTree = CategoryTreeChecker()
        categoryTree.getUncategorizedTheme = provideGetCategories()
        categoryTree.categoryRepository = categoryRepositoryProvider.get() as CategoriesRepository
        return categoryTree
    }

    /**
     * Takes the same two inputs as createTransferHistoricalMapper, which builds a
     * UserRepositoryAndBuildConfigHolder instead, and as SettingsComponent's
     * isOxlinPaymentFeatureAvailable.
     */
    override fun provideUserFeatureCheck(): UserRepositoryAndConfig =
        UserRepositoryAndConfig(
            userRepositoryProvider.get() as UserRepository,
            buildConfigProvider.get() as Marker,
        )

    override fun provideIsUserIsAutorizedToUseDatesRangeUseCase(): IsUserIsAutorizedToUseDatesRangeUseCase {
        // Built empty by the generated factory, then its three fields are injected. BudgetWorkflow
        // and SavingsCapacityWorkflow each call this, so each gets its own instance.
        val useCase = IsUserIsAutorizedToUseDatesRangeUseCase_Factory.newInstance()
        IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectBuildConfigInterface(
            useCase,
            buildConfigProvider.get() as Marker,
        )
        IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectUserRepositoryInterface(
            useCase,
            userRepositoryProvider.get() as UserRepository,
        )
        IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectTrendsManager(
            useCase,
            trendsManagerProvider.get() as TrendsManager,
        )
        return useCase
    }

    override fun provideGetProfile(): UserRepositoryInterfaceHolder = UserRepositoryInterfaceHolder(userRepositoryProvider.get() as UserRepository)

    /**
     * Wraps the preferences repository cast to CategoryApi. createPreferencesRepository and
     * TransactionsViewModel's loadMoreTransactions build RepositoryHolderB over the same provider
     * cast to TransactionsRepositoryInterface.
     */
    override fun provideGetPreferences(): RepositoryHolderB =
        RepositoryHolderB(preferencesRepositoryProvider.get() as CategoryApi)

    /**
     * Each call gives a new AccountActionsUseCase over the repository with 13.
     * injectAccountSettingsViewModel calls it four times, so its four action fields hold four
     * separate objects.
     */
    override fun provideAccountsAction(): AccountActionsUseCase =
        AccountActionsUseCase(accountsRepositoryProvider.get() as AccountsRepository, 13)

    /**
     * SessionWriter over the store repository as AuthorizeUrlResolver, and createSettingsMapper
     * delegates here. injectAccountSettingsViewModel and injectMainPelnenexViewModel build
     * SessionWriter over the app.marker10.Marker cast instead.
     */
    override fun provideRefreshStore(): SessionWriter = SessionWriter(storeRepositoryProvider.get() as AuthorizeUrlResolver)

    /**
     * There are 30 ProviderSwitch, 30 AppProviderSwitch, 30 KeywordProviderSwitch and 24
     * FragmentInjectorProvider injector fields: 30 + 30 + 30 + 24 = 114, the expected size passed
     * here. The map holds one entry per field but the four of the transfer-definition screens
     * (activity, definition, accounts and summary fragments), which are out of the build: 110. The
     * size is only a capacity hint, so a wrong value does not fail. build() throws
     * IllegalArgumentException if a class is put twice. The TransferSummaryFragment entry is the
     * order package's.
     * Lookups match the exact Class object, so a subclass is not found under its parent's key. A
     * new map is built on every call. The 32 fragments written fully qualified are the ones the
     * injector factories handle and no other key names; which injector field goes with which of
     * them within one factory is not known, so each is paired with a field whose switch case
     * builds that factory.
     */
    override fun provideActivityInjectorMap(): ImmutableMap<Class<*>, Provider2<*>> =
        ImmutableMap.builderWithExpectedSize<Class<*>, Provider2<*>>(114)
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
            .put(app.collections2.SlideshowFragment::class.java, onboardingScreenInjector)
            .put(app.customcategory.CustomCategoryFragment::class.java, budgetScreenInjector)
            .put(app.category.picker.CategoryPickerFragment::class.java, categoryBudgetScreenInjector)
            .put(AlertFragment::class.java, alertFragmentInjector)
            .put(app.bank.countryfilter.AddBankCountryFilterDialogFragment::class.java, alertDetailScreenInjector)
            .put(app.settings.connections.ConnectionsFragment::class.java, alertListScreenInjector)
            .put(app.settings.alerts.AlertsFragment::class.java, alertSettingsScreenInjector)
            .put(EditCytaVoFragment::class.java, editCytaVoFragmentInjector)
            .put(ListAlvoLixFragment::class.java, listAlvoLixFragmentInjector)
            .put(app.demo.ui.FingerprintFragment::class.java, viewPickerScreenInjector)
            .put(app.invite.SocialFragment::class.java, viewColorsScreenInjector)
            .put(app.dashboard.AttachToConnectionFragment::class.java, viewAccountsScreenInjector)
            .put(app.settings.accounts.SettingsAccountsFragment::class.java, viewMoveScreenInjector)
            .put(TransferHistoricalFragment::class.java, transferHistoricalFragmentInjector)
            .put(TransferAmountFragment::class.java, transferAmountFragmentInjector)
            .put(TransferSourceAccountsFragment::class.java, transferSourceAccountsFragmentInjector)
            .put(TransferDestinationAccountsFragment::class.java, transferDestinationAccountsFragmentInjector)
            .put(TransferAddBeneficiariesFragment::class.java, transferAddBeneficiariesFragmentInjector)
            .put(TransferSummaryFragment::class.java, transferSummaryFragmentInjector)
            .put(HistoricalOrderFragment::class.java, historicalOrderFragmentInjector)
            .put(TransferResultFragment::class.java, transferResultFragmentInjector)
            .put(OrderManageBeneficiariesFragment::class.java, orderManageBeneficiariesFragmentInjector)
            .put(bankid.TeltaTixFragment::class.java, transferInfoScreenInjector)
            .put(addbank.AddBankPopularFragment::class.java, viewOptionsScreenInjector)
            .put(app.connect.UpdateCredentialFragment::class.java, viewSummaryScreenInjector)
            .put(app.forecast5.ForecastListFragment2::class.java, dashboardScreenInjector)
            .put(app.callbacks3.ForecastUnsynchronizedFragment::class.java, expensesScreenInjector)
            .put(app.teltatix.redirect.TeltaTixRedirectFragment::class.java, analysisScreenInjector)
            .put(app.auth.CguBottomSheetFragment::class.java, yearlyScreenInjector)
            .put(app.congrat.LoginCongratFragment::class.java, savingsScreenInjector)
            .put(app.pin.PinCreateFragment::class.java, balanceScreenInjector)
            .put(app.login.PinLoginFragment::class.java, trendsScreenInjector)
            .put(app.signin.SignInFragment::class.java, goalsScreenInjector)
            .put(data.SignupEmailFragment::class.java, incomeScreenInjector)
            .put(app.transactions2.TransactionListFragment::class.java, journalScreenInjector)
            .put(app.forecast5.ForecastListFragment::class.java, forecastScreenInjector)
            .put(app.signup.SignUpPasswordFragment::class.java, questionsScreenInjector)
            .put(app.brilera.BrileRaFragment::class.java, reportsScreenInjector)
            .put(app.accountselect.SelectAccountsFragment::class.java, paymentsScreenInjector)
            .put(app.provider2.AddBankFragment::class.java, connectionsScreenInjector)
            .put(app.event.LoginLoaderFragment::class.java, exportScreenInjector)
            .put(LoaderFragment::class.java, loaderFragmentInjector)
            .put(app.addbank.BankFragment::class.java, bankCardsScreenInjector)
            .put(TransactionDetailFragment::class.java, transactionDetailFragmentInjector)
            .put(DeleteUserFragment::class.java, deleteUserFragmentInjector)
            .put(app.additionalinfo2.AdditionalInformationSummaryDialog::class.java, validationScreenInjector)
            .put(AccountDetailsFragment::class.java, accountDetailsFragmentInjector)
            .put(app.accountdetail.AccountDetailFragment::class.java, Provider2 { dagger.android.AndroidInjector.Factory<Any> { ActivityMembersInjector(this, null as AccountHolder?) } })
            .put(AccountInvestmentDetailsFragment::class.java, accountInvestmentDetailsFragmentInjector)
            .put(AccountAllocationDetailsFragment::class.java, accountAllocationDetailsFragmentInjector)
            .put(AccountAllocationDetailsAssetFragment::class.java, accountAllocationDetailsAssetFragmentInjector)
            .put(app.notification.detail.AlertDetailFragment::class.java, assetsScreenInjector)
            .put(FinancialAssetsTypeFragment::class.java, financialAssetsTypeFragmentInjector)
            .put(FinancialAssetsSettingsFragment::class.java, financialAssetsSettingsFragmentInjector)
            .put(FinancialAssetsDetailsFragment::class.java, financialAssetsDetailsFragmentInjector)
            .build()

    /**
     * createDashboardCards returns this method's result.
     */
    override fun provideAccountsRefresher(): RefreshAccount =
        RefreshAccount(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * AppContext.init runs on every call, before buildConfig and localStore are read. The
     * context passed on is the application's applicationContext. The Braze state holder and its
     * check are new per call; only buildConfig and localStore come from providers.
     */
    override fun provideContextConfig(): BrazeUserSync {
        // The application's applicationContext, not the application object itself, goes to both
        // AppContext.init and BrazeUserSync.
        val applicationContext: Context = application.applicationContext
        AppContext.init(applicationContext)
        val buildConfig = buildConfigProvider.get() as Marker
        val localStore = localStoreProvider.get() as StateStore
        // BrazeRepositoryHolder wraps the StateStore, and BrazeWrapperCheck wraps that holder.
        // BrazeUserSync receives the check, not the store.
        val environmentReader = BrazeRepositoryHolder(localStore)
        val environmentConfig = BrazeWrapperCheck(environmentReader)
        return BrazeUserSync(applicationContext, buildConfig, environmentConfig)
    }

    /**
     * A new ViewsRepositoryLink per call over viewsRepositoryProvider. AlvoLixBehaviour,
     * AccountsWorkflow and SavingsCapacityWorkflow each receive one as refreshAlvoLix.
     */
    override fun provideGetViews(): ViewsRepositoryLink = ViewsRepositoryLink(viewsRepositoryProvider.get() as AlvoLixViewModel)

    /**
     * DraviRoRepositoryHolder over the same budget-target provider that provideTransactionsEditor
     * reads for its last argument.
     */
    override fun provideTransactionsLoader(): DraviRoRepositoryHolder =
        DraviRoRepositoryHolder(budgetTargetProvider.get() as SpendingGoalsMarker)

    /**
     * provideGetCategories runs twice. One instance goes to TransactionsEditor directly, and a
     * second becomes the composite's primary, so the two are separate objects. The composite is
     * constructed with 11 and null, and it gets primary and secondary before it is passed on.
     * categoryStorage, both ThemeProvider objects and both GetCategories instances all read
     * categoryStorageProvider.
     */
    override fun provideTransactionsEditor(): GetSpendingGoalsUseCase {
        val categoryStorage = categoryStorageProvider.get() as CategoryStore
        // The primary (1) and secondary (3) queries are separate ThemeProvider objects over the
        // same storage, passed as the second and third arguments.
        val primaryCategoryQuery = providePrimaryCategoryQuery()
        val secondaryCategoryQuery = provideSecondaryCategoryQuery()
        val getCategories = provideGetCategories()
        // GetTotalsAndCounts over the API v1 interface, passed as the fifth argument.
        val apiRemoteCall = provideApiRemoteCall()
        // SelectCategoriesUseCase is built empty, then given the second GetCategories and a new
        // CategoryHasChildrenChecker before it is passed on.
        val compositeUseCase = SelectCategoriesUseCase()
        compositeUseCase.getUncategorizedTheme = provideGetCategories()
        // The checker is new per call and holds the categories repository.
        val categoryChildren = CategoryHasChildrenChecker()
        categoryChildren.categoriesRepository = categoryRepositoryProvider.get() as CategoriesRepository
        compositeUseCase.isCategoryHasSubcategoryUseCase = categoryChildren
        val transactionsRepository = budgetTargetProvider.get() as SpendingGoalsMarker
        return GetSpendingGoalsUseCase(
            categoryStorage,
            primaryCategoryQuery,
            secondaryCategoryQuery,
            getCategories,
            apiRemoteCall,
            compositeUseCase,
            transactionsRepository,
        )
    }

    /**
     * SynchronizeBankConnections over the repository. createInterfaceFilter, AccountsWorkflow and
     * SettingsWorkflow take their instances from here.
     */
    override fun provideAccountsSync(): SynchronizeBankConnections = SynchronizeBankConnections(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * Builds the whole account-items graph on every call. provideGetFilteredViewsIdsUseCase runs
     * three times, provideChannelInfo and provideAdditionalInformationCards three times each, and
     * provideGetAccountForecastInfo and provideGetBankConnections twice each. Each member
     * therefore gets its own instances, and only what comes from the provider fields can be
     * shared. NullableAccountFinder is created three times: once directly and once inside each forecast
     * info. Each provideAdditionalInformationCards call makes 14 RemoteCalls, so one call here
     * creates 3 × 14 = 42 of them. The object is created empty and filled through member
     * injection, so every dependency has to be injected before the return.
     */
    override fun provideGetAccountItems(): GetAccountItems {
        val items = GetAccountItems_Factory.newInstance()
        // The first of three AlvoLixFetcher instances; the two below go into separate
        // FilteredAccountsProvider objects.
        GetAccountItems_MembersInjector.injectGetFilteredViewsIdsUseCase(items, provideGetFilteredViewsIdsUseCase())
        // Two FilteredAccountsProvider objects with identical inputs fill noAccountInSelectedViews
        // and noAccountsInSelectedViews. Each reads the repository and makes its own fetcher.
        GetAccountItems_MembersInjector.injectNoAccountInSelectedViews(
            items,
            FilteredAccountsProvider(
                accountsRepositoryProvider.get() as AccountsRepository,
                provideGetFilteredViewsIdsUseCase(),
            ),
        )
        GetAccountItems_MembersInjector.injectNoAccountsInSelectedViews(
            items,
            FilteredAccountsProvider(
                accountsRepositoryProvider.get() as AccountsRepository,
                provideGetFilteredViewsIdsUseCase(),
            ),
        )
        // GetHomeActionCards reads contentRepositoryProvider twice: once directly and once inside
        // ActionCardsProvider, whose other input is the flags store.
        GetAccountItems_MembersInjector.injectGetHomeActionCards(
            items,
            GetHomeActionCards(
                contentRepositoryProvider.get() as ProviderRepository,
                actionCardsSourceProvider.get() as ActionCardsMapperInterface,
                ActionCardsProvider(
                    flagsStoreProvider.get() as ActionCardsRepositoryInterface,
                    contentRepositoryProvider.get() as ProviderRepository,
                ),
            ),
        )
        // The first of three channel-info and card-list pairs. provideAccountsSource runs 3 times
        // per channel info and 2 times per card list, so the three pairs here create 3 × 3 + 3 × 2
        // = 15 GetBankConnection objects.
        GetAccountItems_MembersInjector.injectGetAdditionalInformationHomeCards(
            items,
            AdditionalInformationDependencies(
                provideChannelInfo(),
                provideAdditionalInformationCards(),
                HomeInfoCards(appStateProvider.get() as ResourceProvider),
            ),
        )
        // The direct NullableAccountFinder; the forecast info on the next line makes its own.
        GetAccountItems_MembersInjector.injectGetAccountById(items, provideGetAccountById())
        GetAccountItems_MembersInjector.injectGetForecastInfo(items, provideGetAccountForecastInfo())
        // GetFirstSyncStatus is created empty, given its own GetBankConnections, and only then
        // injected into items.
        val status = GetFirstSyncStatus_Factory.newInstance()
        GetFirstSyncStatus_MembersInjector.injectGetBankConnections(status, provideGetBankConnections())
        GetAccountItems_MembersInjector.injectGetFirstSyncStatus(items, status)
        GetAccountItems_MembersInjector.injectUserRepositoryInterface(
            items,
            userRepositoryProvider.get() as UserRepository,
        )
        val loanOfferUserProperty = KeyHolder()
        userRepositoryProvider.get()
        GetAccountItems_MembersInjector.injectGetLoanOfferUserProperty(items, loanOfferUserProperty)
        GetAccountItems_MembersInjector.injectBuildConfig(items, buildConfigProvider.get() as Marker)
        // A separate GetAccountAdditionalInformationUIModels from the one inside the savings
        // mapper; each has its own channel info and card list.
        GetAccountItems_MembersInjector.injectGetAdditionalInformationUIModels(
            items,
            GetAccountAdditionalInformationUIModels(provideChannelInfo(), provideAdditionalInformationCards()),
        )
        // The savings mapper takes the user repository, a second forecast info and a third
        // UI-model pair, so one call of this method builds two forecast infos in total.
        GetAccountItems_MembersInjector.injectGetSavingsAccountItems(
            items,
            GetSavingsAccountItems(
                SavingsAccountMapper(
                    userRepositoryProvider.get() as UserRepository,
                    provideGetAccountForecastInfo(),
                    GetAccountAdditionalInformationUIModels(provideChannelInfo(), provideAdditionalInformationCards()),
                ),
            ),
        )
        // The second GetBankConnections of this method; the first went into the sync status above.
        GetAccountItems_MembersInjector.injectGetBankConnections(items, provideGetBankConnections())
        // provideGetBankAccounts and provideGetBankAccount give a new GetAccounts and a new
        // AccountFinder, both over the repository.
        GetAccountItems_MembersInjector.injectGetBankAccounts(items, provideGetBankAccounts())
        GetAccountItems_MembersInjector.injectGetBankAccount(items, provideGetBankAccount())
        return items
    }

    override fun provideUserState(): UserRepositoryRef = UserRepositoryRef(userRepositoryProvider.get() as UserRepository)

    /**
     * GetAdType over the ads source. provideGetTransactionsMapper, injectAlertPresenter and
     * createAdRepository use it.
     */
    override fun provideGetAdType(): GetAdType =
        GetAdType(adSourceProvider.get() as AdsInteractor)

    /**
     * TrackingRepositoryHolder over the session store cast to OrderedCache.
     * TransactionDetailFragmentViewModel gets its holder from sessionWriteProvider instead, a view
     * over the same store.
     */
    override fun provideGetSession(): TrackingRepositoryHolder = TrackingRepositoryHolder(sessionStoreProvider.get() as OrderedCache)

    /**
     * Makes three ChannelGetters, each over its own GetBankConnection. The plain and expiration
     * getters take 0, and the not-linked getter takes 1. AccountRuleEvaluator is filled through its fields
     * after construction, and all four are set before it is returned.
     */
    override fun provideChannelInfo(): AccountRuleEvaluator {
        // Each ChannelLookup gets a GetBankConnection of its own from provideAccountsSource.
        val channelSource = provideAccountsSource()
        val getChannel = ChannelLookup(channelSource, 0)
        val expirationSource = provideAccountsSource()
        val expirationChannel = ChannelLookup(expirationSource, 0)
        // The 10 here is the same number Ant10ExpiryMessageFactory passes to its own NoOpConsumer in
        // provideAdditionalInformationCards. Changing one without the other leaves the two
        // expiration checks using different offsets.
        val daysOffset = NoOpConsumer(10)
        // This is the two-argument ApiResponseHolder, taking a lookup and the day offset;
        // injectCategoryPickerPresenter uses a three-argument form.
        val getChannelExpiration = ApiResponseHolder(expirationChannel, daysOffset)
        // AppUtils is referenced as an object, not constructed; injectDeepLinkViewModel assigns
        // the same object to two fields.
        val isTimeLessThanTenDaysFromNow = AppUtils
        val notLinkedSource = provideAccountsSource()
        val getNotLinkedChannel = ChannelLookup(notLinkedSource, 1)
        val channelInfo = AccountRuleEvaluator()
        channelInfo.channelLookup = getChannel
        channelInfo.dependencies = getChannelExpiration
        channelInfo.dateChecker = isTimeLessThanTenDaysFromNow
        channelInfo.primaryChannelLookup = getNotLinkedChannel
        return channelInfo
    }

    /**
     * RepositoryWrapper over the store repository as AuthorizeUrlResolver; createTrendsMapper
     * delegates here.
     */
    override fun provideObserveStore(): RepositoryWrapper = RepositoryWrapper(storeRepositoryProvider.get() as AuthorizeUrlResolver)

    /**
     * Fourteen cards, each with a fresh RemoteCall from provideCardsRemoteCall and so a fresh
     * GetCards, and each reading appStateProvider. Te2AdditionalInformationMapper, Ant10ExpiryMessageFactory and
     * TeAdditionalInformationMapper also take buildConfig. Two GetBankConnection instances are made per call: one for
     * the list itself and one inside Ant10ExpiryMessageFactory. The arguments are positional, so the
     * card order has to match the constructor.
     */
    override fun provideAdditionalInformationCards(): AdditionalInformationUiMapper =
        AdditionalInformationUiMapper(
            provideAccountsSource(),
            Te2AdditionalInformationMapper(
                appStateProvider.get() as ResourceProvider,
                provideCardsRemoteCall(),
                buildConfigProvider.get() as Marker,
            ),
            Ant10ExpiryMessageFactory(
                appStateProvider.get() as ResourceProvider,
                ApiResponseHolder(ChannelLookup(provideAccountsSource(), 0), NoOpConsumer(10)),
                provideCardsRemoteCall(),
                buildConfigProvider.get() as Marker,
            ),
            PsMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            PsNoneMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            PsCmcMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            FaiMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            PcrAdditionalInformationMapper(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            ConnectionMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            EmpMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            UarMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            SuMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            ChMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
            TeAdditionalInformationMapper(
                appStateProvider.get() as ResourceProvider,
                provideCardsRemoteCall(),
                buildConfigProvider.get() as Marker,
            ),
            ProMessageFactory(appStateProvider.get() as ResourceProvider, provideCardsRemoteCall()),
        )

    /**
     * Pairs the loader's SyncManager with the filter repository's SyncEventListener, both taken
     * from providers.
     */
    override fun provideLoadFilteredData(): LoadFilteredData =
        LoadFilteredData(
            dataLoaderProvider.get() as SyncManager,
            filterRepositoryProvider.get() as SyncEventListener,
        )

    /**
     * AccountFinder over the repository. provideTrendsAccounts, provideGetTransactionsMapper,
     * provideGetAccountItems, GetTransactionDetail and createClassFilter each get a new one.
     */
    override fun provideGetBankAccount(): AccountFinder =
        AccountFinder(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * AuthModeWriter over the store repository. createEmailMapper delegates here, so
     * AccountSettingsViewModel's setAuthenticationModeForAISPSession comes from this method.
     */
    override fun provideClearStore(): AuthModeWriter = AuthModeWriter(storeRepositoryProvider.get() as AuthorizeUrlResolver)

    /**
     * GetAccounts over the repository; createFinalFilter and SettingsWorkflow's getBankAccounts
     * come from here.
     */
    override fun provideGetBankAccounts(): GetAccounts =
        GetAccounts(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * DeleteBankConnection. The unsubscribeBankConnectionState fields are filled from here, either
     * directly or through unsubscribeBankConnectionState() and createProtectedFilter().
     */
    override fun provideAccountsCleaner(): DeleteBankConnection =
        DeleteBankConnection(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * AccountTypeFilter under its AccountsLookup alias, new per call over the repository.
     * createSuperFilter instead returns the accountsCountProvider object cast to the same type.
     */
    override fun provideAccountsLookup(): AccountsLookup =
        AccountsLookup(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * Built with exactly the same inputs as provideAccountsOverview. Each call creates its own
     * GetBankConnection and AccountActionsUseCase, while the filter store and filter repository come from
     * providers.
     */
    override fun provideAccountsSummary(): AccountsSummary =
        AccountsSummary(
            filterStoreProvider.get() as AccountListUpdateHandler,
            provideAccountsSource(),
            provideAccountsAction(),
            filterRepositoryProvider.get() as SyncEventListener,
        )

    /**
     * A new GetBankConnection per call. The channel info, card lists, accounts overview and
     * summary, and several inject methods each take their own.
     */
    override fun provideAccountsSource(): GetBankConnection =
        GetBankConnection(accountsRepositoryProvider.get() as AccountsRepository)

    override fun provideAccountsOverview(): AccountsOverview =
        AccountsOverview(
            filterStoreProvider.get() as AccountListUpdateHandler,
            provideAccountsSource(),
            provideAccountsAction(),
            filterRepositoryProvider.get() as SyncEventListener,
        )

    /**
     * GetBankConnections over the repository. provideChannelsOverview, provideBankConnectionsState
     * and many inject methods call it, each time creating a new one.
     */
    override fun provideGetBankConnections(): GetBankConnections =
        GetBankConnections(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * RatingEventSaver over the support repository as RatingStore. createFeatureFlagsRepository
     * and TransactionDetailFragmentViewModel's trackRatingEvent come from here.
     */
    override fun provideSupportUseCase(): RatingEventSaver =
        RatingEventSaver(supportRepositoryProvider.get() as RatingStore)

    /**
     * Built empty, then given the categories repository; getCategoryName and createCommandHandler
     * delegate here.
     */
    override fun provideCategoryLookup(): CategoryNameResolver {
        val categoryNameResolver = CategoryNameResolver()
        categoryNameResolver.categoryRepository = categoryRepositoryProvider.get() as CategoriesRepository
        return categoryNameResolver
    }

    override fun provideAccountsUpdater(): AccountRepositoryHolder2 =
        AccountRepositoryHolder2(accountsRepositoryProvider.get() as AccountsRepository)

    /**
     * ApiClient over the API v1 interface; injectSavingsCapacityWorkflow builds the same thing
     * through api().
     */
    override fun provideApiCall(): ApiClient = ApiClient(apiInterfaceProvider.get() as ApiInterface)

    /**
     * Same storage as provideSecondaryCategoryQuery and provideCategoryCompositeUseCase; only the
     * number differs (1 here, 3 and 0 there). Callers pick a variant by method, since all three
     * return ThemeProvider.
     */
    override fun providePrimaryCategoryQuery(): ThemeProvider =
        ThemeProvider(categoryStorageProvider.get() as CategoryStore, 1)

    /**
     * A new AlvoLixFetcher over the views repository on every call; provideGetAccountItems alone
     * makes three.
     */
    override fun provideGetFilteredViewsIdsUseCase(): AlvoLixFetcher =
        AlvoLixFetcher(viewsRepositoryProvider.get() as AlvoLixViewModel)

    /**
     * ThemeProvider with 3; injectCategoryPickerPresenter uses it as getIncomeTheme.
     */
    override fun provideSecondaryCategoryQuery(): ThemeProvider =
        ThemeProvider(categoryStorageProvider.get() as CategoryStore, 3)

    /**
     * Takes a new AccountTypeFilter from provideAccountsLookup. createLoanOfferUseCase builds the
     * same class with the accountsCountProvider object in that first slot instead.
     */
    override fun provideOverviewBuilder(): GetInvestmentsByAccountSelected =
        GetInvestmentsByAccountSelected(
            provideAccountsLookup(),
            overviewRepositoryProvider.get() as InvestmentRepository,
            userRepositoryProvider.get() as UserRepository,
        )

    /**
     * KeyCreator over the items repository; provideChannelsOverview and keyCreator() take theirs
     * from here.
     */
    override fun provideLoadItems(): KeyCreator = KeyCreator(itemsRepositoryProvider.get() as KeysRepository)

    /**
     * TrackingOriginWriter over the session store as OrderedCache. saveTrackingOrigin,
     * createContactsRepository, AlertPresenter's dispatcher and two saveTrackingOrigin fields come
     * from here.
     */
    override fun provideClearSession(): TrackingOriginWriter = TrackingOriginWriter(sessionStoreProvider.get() as OrderedCache)

    /**
     * RedirectPaymentsHolder over the paired data source as PaymentsSettings.
     */
    override fun provideLoadPairedData(): RedirectPaymentsHolder =
        RedirectPaymentsHolder(pairedDataSourceProvider.get() as PaymentsSettings)

    /**
     * ProviderSearch2 over the content repository as Flag. provideCardsRemoteCall wraps one per
     * card, and createLoaderUseCase, createReturnFilter and two inject methods build the same
     * class inline.
     */
    override fun provideGetCards(): ProviderSearch2 = ProviderSearch2(contentRepositoryProvider.get() as Flag)

    /**
     * Pairs a new GetBankConnection with a new ProviderSearch2. createReturnFilter combines the
     * same two kinds of object into a GetConnectionProvider.
     */
    override fun provideAccountsWithContent(): AccountsWithContent =
        AccountsWithContent(provideAccountsSource(), provideGetCards())

    override fun provideCardsHandler(): CardsHandler {
        contentRepositoryProvider.get()
        contentMapperProvider.get()
        return CardsHandler()
    }

    /**
     * AccountLabelResolver over the trends manager, a new AccountFinder and a new GetAccounts.
     * getSearchParamsAccountName and createBankAccountsRepository delegate here.
     */
    override fun provideTrendsAccounts(): AccountLabelResolver =
        AccountLabelResolver(trendsManagerProvider.get() as TrendsManager, provideGetBankAccount(), provideGetBankAccounts())

    /**
     * The totals-and-counts call of the spending goals over the API v1 client; provideCardsRemoteCall
     * is the cards' TaskRouter over the provider search.
     */
    override fun provideApiRemoteCall(): GetTotalsAndCounts = GetTotalsAndCounts(apiInterfaceProvider.get() as ApiInterface)

    /**
     * The app.categories RepositoryHolder under its TransactionUpdater alias, over the preferences
     * repository as CategoryApi. TransactionDetailFragmentViewModel builds one over the same
     * provider cast to TransactionsRepositoryInterface.
     */
    override fun provideUpdatePreferences(): TransactionUpdater =
        TransactionUpdater(preferencesRepositoryProvider.get() as CategoryApi)

    override fun provideGetTransactionsMapper(): GetTransactionsMapper {
        // The generated factory takes four constructor arguments, then GetAdType is injected as a
        // field before the mapper is returned. TransactionsViewModel receives one from here.
        val mapper = GetTransactionsMapper_Factory.newInstance(
            categoryRepositoryProvider.get() as CategoriesRepository,
            userRepositoryProvider.get() as UserRepository,
            trendsManagerProvider.get() as TrendsManager,
            provideGetBankAccount(),
        )
        GetTransactionsMapper_MembersInjector.injectGetAdType(mapper, provideGetAdType())
        return mapper
    }

    /**
     * UncategorizedCategoryProvider over the category storage; createThisHandler builds the same
     * thing inline.
     */
    override fun provideGetCategories(): UncategorizedCategoryProvider = UncategorizedCategoryProvider(categoryStorageProvider.get() as CategoryStore)

    // The names the screens' own injection code reads the graph under (their init blocks and
    // inject(appComponent) methods): each hands out what the field it fills takes.
    @Suppress("UNCHECKED_CAST")
    val alvoLixServiceProvider: Provider2<AlvoLixViewModel> get() = viewsSourceProvider as Provider2<AlvoLixViewModel>
    /**
     * pairedDataSourceProvider typed PaymentsSettings.
     */
    @Suppress("UNCHECKED_CAST")
    val paymentsSettingsProvider: Provider2<PaymentsSettings> get() = pairedDataSourceProvider as Provider2<PaymentsSettings>
    val buildConfigInterfaceProvider: Provider2<*> get() = buildConfigProvider
    val dialogsRepositoryProvider: Provider2<*> get() = userDerivedProvider
    val providerCacheProvider: Provider2<*> get() = contentMapperProvider
    val appRaterPreferencesProvider: Provider2<*> get() = sharedHelperProvider

    /**
     * apiInterfaceProvider typed ApiInterface, the same cast api() applies to each result.
     */
    @Suppress("UNCHECKED_CAST")
    val apiProvider: Provider2<ApiInterface> get() = apiInterfaceProvider as Provider2<ApiInterface>
    /**
     * Returns markerCallbackProvider, which is combinedDataRepositoryProvider.
     */
    val authRepositoryProvider: Provider2<MarkerCallback> get() = markerCallbackProvider
    /**
     * apiClientProvider typed as the OAuth client; createOauthClientProvider reads the same
     * provider and casts again.
     */
    @Suppress("UNCHECKED_CAST")
    val oauthClientProvider: Provider2<OauthInterface.Client> get() = apiClientProvider as Provider2<OauthInterface.Client>
    @Suppress("UNCHECKED_CAST")
    val paymentProvidersRepositoryProvider: Provider2<app.core.Marker>
        get() = aggregateRepositoryProvider as Provider2<app.core.Marker>
    val connectionCheckerProvider: Provider2<*> get() = appUtilityProvider
    val appRatingServiceProvider: Provider2<*> get() = sharedDerivedProvider
    /**
     * A property initializer, so it runs after init has assigned apiInterfaceProvider. The lambda
     * builds a BannedDomainRepository over the API interface whenever the wrapper calls it.
     */
    val bannedDomainRepositoryProvider: Provider2<*> =
        ScopedProvider.wrap(Provider2 { BannedDomainRepository(apiInterfaceProvider.get() as ApiInterface) })
    /**
     * Not wrapped, so every get() runs the lambda and returns a new EmailVerificator.
     */
    val emailVerificatorProvider: Provider2<*> = Provider2 { EmailVerificator() }
    val inAppRepositoryProvider: Provider2<*> get() = storeDataProvider
    /**
     * filterRepositoryProvider typed EventsRepository; provideStartAddBankSync reads it without a
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    val eventsRepositoryProvider: Provider2<EventsRepository> get() = filterRepositoryProvider as Provider2<EventsRepository>
    val challengeProvider: Provider2<*> get() = defaultSupplierProvider
    // Read (and discarded) by the add-bank steps' inject: the build config and the provider repository.
    val buildParamsProvider: Provider2<*> get() = buildConfigProvider
    val serviceProvider: Provider2<*> get() = contentRepositoryProvider

    /**
     * Each of these four functions calls get() on its provider and casts the result.
     */
    fun api(): ApiInterface = apiInterfaceProvider.get() as ApiInterface

    fun userRepository(): UserRepository = userRepositoryProvider.get() as UserRepository

    fun buildConfig(): Marker = buildConfigProvider.get() as Marker

    /**
     * schedulerProvider is typed DefaultInjector, so this cast is checked against Scheduler at run
     * time.
     */
    fun scheduler(): Scheduler = schedulerProvider.get() as Scheduler

    /**
     * Goes through createAppStartup to environmentProvider, not through provideContextConfig.
     */
    fun brazeWrapper(): BrazeUserSync = createAppStartup()

    /**
     * The functions from here to getSearchParamsAccountName return the matching provide method's
     * result under another name, so each call builds a new object. subscribeBankConnectionState is
     * the exception: it returns the accountsSyncProvider object through createAbstractFilter.
     */
    fun accountPreferences(): HasAccounts = provideAccountsState()

    fun saveTrackingOrigin(): TrackingOriginWriter = provideClearSession()

    fun getBankConnections(): GetBankConnections = provideGetBankConnections()

    fun hasBankConnectionRunning(): SyncStatusChecker = provideBankConnectionsState()

    fun subscribeBankConnectionState(): AccountObserver = createAbstractFilter()

    fun unsubscribeBankConnectionState(): DeleteBankConnection = provideAccountsCleaner()

    fun getCategoryName(): CategoryNameResolver = provideCategoryLookup()

    fun getSearchParamsAccountName(): AccountLabelResolver = provideTrendsAccounts()

    /**
     * Casts the categories repository's object to CategoryPresenter rather than wrapping it.
     */
    fun provideCategoriesViewModel(): CategoryPresenter = categoryRepositoryProvider.get() as CategoryPresenter

    fun createBeneficiariesRepositoryProvider(): BeneficiariesRepository =
        linkedRepositoryProvider.get() as BeneficiariesRepository

    /**
     * Delegates to createTransferHistoricalMapper.
     */
    fun createPaymentFeatureAvailable(): UserRepositoryAndBuildConfigHolder = createTransferHistoricalMapper()

    /**
     * TransactionsContextStore over the preferences repository as TransactionsRepositoryInterface;
     * TransactionsViewModel's getTransactions is built the same way.
     */
    fun createTransactionsApi(): TransactionsContextStore =
        TransactionsContextStore(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)

    /**
     * Same construction as AlertPresenter's accountRepository.
     */
    fun createTransactionsRepository(): TransactionCheckLimiter =
        TransactionCheckLimiter(userRepositoryProvider.get() as UserRepository)

    fun createInterfaceFilter(): SynchronizeBankConnections = provideAccountsSync()

    fun createTransferHistoricalMapper(): UserRepositoryAndBuildConfigHolder =
        UserRepositoryAndBuildConfigHolder(userRepositoryProvider.get() as UserRepository, buildConfigProvider.get() as Marker)

    /**
     * Not a new object: the repository view 8 result, cast to AccountObserver, the type the
     * subscribeBankConnectionState fields use.
     */
    fun createAbstractFilter(): AccountObserver = accountsSyncProvider.get() as AccountObserver

    fun createProtectedFilter(): DeleteBankConnection = provideAccountsCleaner()

    /**
     * UserPremiumChecker over the user repository. createUserDetailsRepository delegates here, and
     * InvestmentsMapper takes one.
     */
    fun isUserPremium(): premium.UserPremiumChecker =
        premium.UserPremiumChecker(userRepositoryProvider.get() as UserRepository)

    fun createUserDetailsRepository(): premium.UserPremiumChecker = isUserPremium()

    /**
     * SynchronizeAccountGroup over the repository; MainPelnenexViewModel's
     * synchronizeBankConnection comes from here.
     */
    fun createSynchronizeBankConnection(): account.SynchronizeAccountGroup =
        account.SynchronizeAccountGroup(accountsRepositoryProvider.get() as AccountsRepository)

    fun createGetBankConnections(): GetBankConnections = provideGetBankConnections()

    /** The personalised views' API repository (EditCytaVoFragment's presenter reads it). */
    val cytaVoRepositoryProvider: Provider2<*> get() = apiBoundProvider

    /**
     * The field is already typed, so no cast is applied here.
     */
    fun accountsRepository(): app.account.subtype.AccountsRepository = accountsRepositoryProvider.get()

    fun createFeatureFlagsRepository(): RatingEventSaver = provideSupportUseCase()

    /**
     * GetConnectionProvider over a new GetBankConnection and a ProviderSearch2 over the content
     * repository. AccountInvestmentDetailsViewModel's getProviderFromBankConnectionId comes from
     * here.
     */
    fun createReturnFilter(): account.GetConnectionProvider =
        account.GetConnectionProvider(provideAccountsSource(), ProviderSearch2(contentRepositoryProvider.get() as Flag))

    /**
     * Pairs the loader's SyncManager with the filter repository's object, reached through
     * eventsRepositoryProvider. AccountSettingsViewModel and MainPelnenexViewModel each get their
     * own ConnectionSyncer.
     */
    fun provideStartAddBankSync(): app.connection.ConnectionSyncer =
        app.connection.ConnectionSyncer(dataLoaderProvider.get() as app.sync.SyncManager, eventsRepositoryProvider.get())

    fun keyCreator(): KeyCreator = provideLoadItems()

    /**
     * Delegates to provideTransactionsEditor, so each call builds the full spending-goals graph.
     */
    fun provideGetSpendingGoalsUseCase(): GetSpendingGoalsUseCase = provideTransactionsEditor()

    /**
     * UserRepositoryWrapper over the user repository; AccountsWorkflow's requestUserProperties is
     * built the same way.
     */
    fun createAccountCategoriesRepository(): UserRepositoryWrapper =
        UserRepositoryWrapper(userRepositoryProvider.get() as UserRepository)

    fun createAccountGetter(): NullableAccountFinder = provideGetAccountById()

    fun createAccountsRepository(): HasAccounts = provideAccountsState()

    fun createAdRepository(): GetAdType = provideGetAdType()

    /**
     * Casts environmentProvider's object to BrazeUserSync; no AppContext.init runs on this path.
     */
    fun createAppStartup(): BrazeUserSync = environmentProvider.get() as BrazeUserSync

    fun createAuthProvider(): MarkerCallback = markerCallbackProvider.get()

    fun createBankAccountsRepository(): AccountLabelResolver = provideTrendsAccounts()

    /**
     * NewPaymentsHolder over the paired data source as PaymentsRepositoryInterface.
     */
    fun createBankConnectionsRepository(): NewPaymentsHolder =
        NewPaymentsHolder(paymentsRepositoryProvider.get() as PaymentsRepositoryInterface)

    /**
     * Delegates to provideAdditionalInformationCards, so each call makes 14 new TaskRouters.
     */
    fun createCardMapper(): AdditionalInformationUiMapper = provideAdditionalInformationCards()

    fun createCaseHandler(): ThemeProvider = providePrimaryCategoryQuery()

    fun createSearchMapper(): SessionReader = provideGetStore()

    fun createTrendsMapper(): RepositoryWrapper = provideObserveStore()

    fun createSettingsMapper(): SessionWriter = provideRefreshStore()

    fun createEmailMapper(): AuthModeWriter = provideClearStore()

    fun createAccountTransferMapper(): ProviderResolver = provideStoreWithContent()

    /**
     * Same construction as provideGetCards, written inline.
     */
    fun createLoaderUseCase(): ProviderSearch2 = ProviderSearch2(contentRepositoryProvider.get() as Flag)

    fun createClassFilter(): AccountFinder = provideGetBankAccount()

    fun createCommandHandler(): CategoryNameResolver = provideCategoryLookup()

    fun createContactsRepository(): TrackingOriginWriter = provideClearSession()

    fun createSyncStatusRepository(): TrackingRepositoryHolder = provideGetSession()

    fun createDashboardCards(): RefreshAccount = provideAccountsRefresher()

    fun createDispatcherProvider(): DispatcherInterface = apiExtraProvider.get() as DispatcherInterface

    fun createFinalFilter(): GetAccounts = provideGetBankAccounts()

    /**
     * The repository view 2 object, cast to AccountTypeFilter; provideAccountsLookup builds a new
     * AccountTypeFilter instead.
     */
    fun createSuperFilter(): AccountTypeFilter = accountsCountProvider.get() as AccountTypeFilter

    fun createGetAccountItems(): GetAccountItems = provideGetAccountItems()

    fun createImportFilter(): GetBankConnection = provideAccountsSource()

    /**
     * Same three inputs as provideOverviewBuilder except the first, which here is the
     * accountsCountProvider object and there a new AccountTypeFilter.
     */
    fun createLoanOfferUseCase(): GetInvestmentsByAccountSelected =
        GetInvestmentsByAccountSelected(
            accountsCountProvider.get() as AccountTypeFilter,
            overviewRepositoryProvider.get() as InvestmentRepository,
            userRepositoryProvider.get() as UserRepository,
        )

    fun createNativeFilter(): GetBankConnections = provideGetBankConnections()

    fun createNotificationChannels(): AccountRuleEvaluator = provideChannelInfo()

    fun createOauthClientProvider(): OauthInterface.Client = apiClientProvider.get() as OauthInterface.Client

    fun createOrderedCacheProvider(): OrderedCache = orderedCacheProvider.get() as OrderedCache

    /**
     * accountsCacheProvider's object cast to BankConnectionRepository.
     */
    fun createPaymentRoutesRepositoryProvider(): BankConnectionRepository =
        accountsCacheProvider.get() as BankConnectionRepository

    fun createPaymentsRepositoryProvider(): PaymentsRepositoryInterface =
        paymentsRepositoryProvider.get() as PaymentsRepositoryInterface

    /**
     * analyticsTrackerProvider is sharedLocalProvider, the same object the logout use case reads
     * as PinManager.
     */
    fun createPinProvider(): PinRepositoryInterface = analyticsTrackerProvider.get() as PinRepositoryInterface

    /**
     * RepositoryHolderB over the preferences repository as TransactionsRepositoryInterface;
     * provideGetPreferences builds it over the same provider cast to CategoryApi.
     */
    fun createPreferencesRepository(): RepositoryHolderB =
        RepositoryHolderB(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)

    fun createSchedulerProvider(): Scheduler = schedulerProvider.get() as Scheduler

    fun createSessionsRepositoryProvider(): SessionsRepositoryInterface =
        userConfigProvider.get() as SessionsRepositoryInterface

    fun createSpendingGoalsMarkerProvider(): SpendingGoalsMarker = budgetTargetProvider.get() as SpendingGoalsMarker

    /**
     * Same construction as provideGetCategories, written inline.
     */
    fun createThisHandler(): UncategorizedCategoryProvider =
        UncategorizedCategoryProvider(categoryStorageProvider.get() as CategoryStore)

    fun createTokenRepositoryProvider(): TokenRepository = tokenRepositoryProvider.get() as TokenRepository

    fun createTrackerProvider(): Tracker2 = trackerProvider.get()

    fun createUserRepositoryProvider(): UserRepository = userRepositoryProvider.get() as UserRepository

    /**
     * Sets the @Inject fields of a class that asks the component to inject it (component.inject(this)),
     * as Dagger's members-injection methods do; a class with no fields to set is left as it is.
     */
    override fun inject(target: Any) {
        // Branches are tried with is checks in the order written, so a subclass of a listed type
        // also matches, and only the first matching branch runs. A target of an unlisted type
        // passes through without any field being set.
        when (target) {
            is AlertPresenter -> injectAlertPresenter(target)
            is com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint.FingerprintFragmentPresenter -> {
                // Filled inline: tracker and session are the fields this branch sets.
                target.tracker = trackerProvider.get() as Tracker2
                target.session = sessionProvider.get() as Session
            }
            is DeepLinkViewModel -> injectDeepLinkViewModel(target)
            is CategoryPickerPresenter -> injectCategoryPickerPresenter(target)
            is AccountSettingsViewModel -> injectAccountSettingsViewModel(target)
            is ConnectionsViewModel -> injectConnectionsViewModel(target)
            is MainPelnenexViewModel -> injectMainPelnenexViewModel(target)
            is AlvoLixBehaviour -> injectAlvoLixBehaviour(target)
            is DeeplinkCore -> injectDeeplinkCore(target)
            is AccountAllocationDetailsViewModel -> injectAccountAllocationDetailsViewModel(target)
            is AllocationCardViewHolder -> injectAllocationCardViewHolder(target)
            is AccountInvestmentDetailsViewModel -> injectAccountInvestmentDetailsViewModel(target)
            is DraviRoDialog -> injectDraviRoDialog(target)
            is CategoryViewHolder -> injectCategoryViewHolder(target)
            is SettingsComponent -> injectSettingsComponent(target)
            is FinancialAssetsTypeFragment -> injectFinancialAssetsTypeFragment(target)
            is TransactionsViewModel -> injectTransactionsViewModel(target)
            is TransactionDetailFragmentViewModel -> injectTransactionDetailFragmentViewModel(target)
            is TransferAddBeneficiariesViewModel -> injectTransferAddBeneficiariesViewModel(target)
            is OrderManageBeneficiariesViewModel -> injectOrderManageBeneficiariesViewModel(target)
            is TransferDestinationAccountsFragment -> injectTransferDestinationAccountsFragment(target)
            is TransferDestinationAccountsViewModel -> injectTransferDestinationAccountsViewModel(target)
            is HistoricalOrderViewModel -> injectHistoricalOrderViewModel(target)
            is TransferSourceAccountsViewModel -> injectTransferSourceAccountsViewModel(target)
            is RenewAccountActivity -> injectRenewAccountActivity(target)
            is TransferHistoricalActivityPresenter -> injectTransferHistoricalActivityPresenter(target)
            is PinActivityPresenter -> injectPinActivityPresenter(target)
            is ForecastDetailLayout -> injectForecastDetailLayout(target)
            is AccountDetailHeaderLayout -> injectAccountDetailHeaderLayout(target)
            is TransactionsComponent -> injectTransactionsComponent(target)
            is app.stealth.StealthModeController -> {
                // preferencesProvider and resourceProvider are already typed, so neither result is
                // cast.
                target.pref = preferencesProvider.get()
                target.resourceProvider = resourceProvider.get()
            }
        }
    }

    private fun injectAlertPresenter(target: AlertPresenter) {
        // apiHelperProvider's object cast to alerts.AlertsRepository.
        target.alertsRepositoryInterface = apiHelperProvider.get() as alerts.AlertsRepository
        target.userRepository = userRepositoryProvider.get() as UserRepository
        target.categoriesRepositoryInterface = categoriesRepositoryProvider.get() as CategoriesRepository
        target.getBankConnections = provideGetBankConnections()
        // dispatcher gets a TrackingOriginWriter from provideClearSession.
        target.dispatcher = provideClearSession()
        // transactionsRepositoryProvider, which is the preferences repository under another name.
        target.sessionRepository = transactionsRepositoryProvider.get() as TransactionsRepositoryInterface
        target.accountRepository = TransactionCheckLimiter(userRepositoryProvider.get() as UserRepository)
        target.tracker = trackerProvider.get() as Tracker2
        // preferencesProvider's object cast to Observer.
        target.preferences = preferencesProvider.get() as Observer
        target.res = resourceProvider.get() as ResourceProvider
        // A new ChannelResolver, built with its own GetBankConnections, KeyCreator and
        // ProviderFetcher.
        target.getUpdateCredentialInfo = provideChannelsOverview()
        target.getAdType = provideGetAdType()
    }

    private fun injectDeepLinkViewModel(target: DeepLinkViewModel) {
        // New per call, like getWebViewSessionId in injectMainPelnenexViewModel.
        target.webViewSessionProvider = WebViewSessionProvider(webViewServiceProvider.get() as WebViewServiceInterface)
        target.res = resourceProvider.get() as ResourceProvider
        target.dynamicDataRepository = dynamicDataProvider.get() as DynamicDataInterface
        target.scheduler = schedulerProvider.get() as Scheduler
        target.apiInterface = apiInterfaceProvider.get() as ApiInterface
        // appUtilityProvider's object cast to ConnectionChecker.
        target.connectionChecker = appUtilityProvider.get() as ConnectionChecker
        target.connectionMapper = ConnectionMapper()
        target.userRepository = userRepositoryProvider.get() as UserRepository
        // appUtils and appendSessionId both receive the AppUtils object.
        target.appUtils = AppUtils
        target.appendSessionId = AppUtils
    }

    private fun injectCategoryPickerPresenter(target: CategoryPickerPresenter) {
        // The three-argument ApiResponseHolder: 8, a new ThemeProvider with 0 over the storage,
        // and the categories repository.
        target.isInExcludedFromBudgetTheme = ApiResponseHolder(8, ThemeProvider(categoryStorageProvider.get() as CategoryStore, 0), categoriesRepositoryProvider.get() as CategoriesRepository)
        target.getUncategorizedTheme = UncategorizedCategoryProvider(categoryStorageProvider.get() as CategoryStore)
        target.categoriesRepository = categoriesRepositoryProvider.get() as CategoriesRepository
        target.userRepository = userRepositoryProvider.get() as UserRepository
        // Reads appCoordinatorProvider directly as TrackerManager, while other inject methods read
        // the same provider through trackerProvider as Tracker2.
        target.tracker = appCoordinatorProvider.get() as TrackerManager
        // CategoryReassigner over the transactions repository with 0.
        target.updateTransactionCategory = CategoryReassigner(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface, 0)
        // The income theme is the ThemeProvider with 3, and the sort order is the one with 1.
        target.getIncomeTheme = provideSecondaryCategoryQuery()
        target.sortCategories = providePrimaryCategoryQuery()
    }

    private fun injectAccountSettingsViewModel(target: AccountSettingsViewModel) {
        // provideAccountsAction is called four times in this method, for the account actions,
        // delete, close and rename fields, so each holds its own AccountActionsUseCase.
        target.accountActionsUseCase = provideAccountsAction()
        target.tracker = trackerProvider.get() as Tracker2
        // SessionWriter here takes the store repository cast to app.marker10.Marker;
        // provideRefreshStore casts it to AuthorizeUrlResolver.
        target.synchronizeBankConnection = SessionWriter(storeRepositoryProvider.get() as app.marker10.Marker)
        target.getBankConnection = provideAccountsSource()
        target.getBankConnections = provideGetBankConnections()
        target.hasBankConnection = provideAccountsState()
        target.deleteBankConnection = provideAccountsAction()
        // The canClose and canReOpen checks are new objects with no inputs.
        target.canCloseBankConnection = CommonHelpers()
        target.canReOpenBankConnection = EditorHelpers()
        target.closeBankConnection = provideAccountsAction()
        target.renameBankConnection = provideAccountsAction()
        // ProviderResolver over the store as Marker and the content repository as Flag.
        target.aispFlowState = ProviderResolver(storeRepositoryProvider.get() as app.marker10.Marker, contentRepositoryProvider.get() as Flag)
        target.connectionSyncState = SessionReader(storeRepositoryProvider.get() as app.marker10.Marker)
        // The repository view 8 object itself, not a new wrapper.
        target.bankConnectionEvents = accountsSyncProvider.get() as AccountObserver
        // The store repository's own object, cast to usecases.AuthorizeUrlUseCase.
        target.getAISPOptions = storeRepositoryProvider.get() as usecases.AuthorizeUrlUseCase
        // createEmailMapper goes to provideClearStore, giving a new AuthModeWriter.
        target.setAuthenticationModeForAISPSession = createEmailMapper()
        target.channelResolver = provideChannelsOverview()
        target.connectionSyncer = provideStartAddBankSync()
    }

    private fun injectConnectionsViewModel(target: ConnectionsViewModel) {
        target.tracker = trackerProvider.get() as Tracker2
        target.getBankConnections = provideGetBankConnections()
        target.schedulerProvider = schedulerProvider.get() as Scheduler
        target.saveTrackingOrigin = provideClearSession()
        // Subscribe and unsubscribe come as a pair: the view 8 observer and a new
        // DeleteBankConnection. MainPelnenexViewModel, SettingsComponent and AccountsWorkflow set
        // the same pair.
        target.subscribeBankConnectionState = accountsSyncProvider.get() as AccountObserver
        target.unsubscribeBankConnectionState = provideAccountsCleaner()
    }

    private fun injectMainPelnenexViewModel(target: MainPelnenexViewModel) {
        target.navigator = navigatorProvider.get() as Navigator
        target.subscribeBankConnectionState = accountsSyncProvider.get() as AccountObserver
        target.unsubscribeBankConnectionState = provideAccountsCleaner()
        target.saveTrackingOrigin = provideClearSession()
        target.getWebViewSessionId = WebViewSessionProvider(webViewServiceProvider.get() as WebViewServiceInterface)
        target.getProfessionalAccountWebViewUrl = ProfessionalAccountUrlBuilder(contentApiProvider.get() as ApiConfig)
        target.scheduler = schedulerProvider.get() as Scheduler
        // GetFirstSyncStatus is made empty and given its own GetBankConnections inside also,
        // before the field is set.
        target.getFirstSyncStatus = GetFirstSyncStatus_Factory.newInstance().also { GetFirstSyncStatus_MembersInjector.injectGetBankConnections(it, provideGetBankConnections()) }
        target.userRepository = userRepositoryProvider.get() as UserRepository
        target.tracker = trackerProvider.get() as Tracker2
        target.askForEmailReset = UserRepositoryHolder(userRepositoryProvider.get() as UserRepository)
        // Same construction as provideGetCards.
        target.getProvider = ProviderSearch2(contentRepositoryProvider.get() as Flag)
        target.storeAISPSession = SessionWriter(storeRepositoryProvider.get() as app.marker10.Marker)
        // A new Sentinel with no inputs.
        target.getProviderModelByLeaf = Sentinel()
        // Four store wrappers over the Marker cast follow: RepositoryWrapper, SessionReader,
        // AuthModeWriter and ProviderResolver, each new per call.
        target.getAISPOptions = RepositoryWrapper(storeRepositoryProvider.get() as app.marker10.Marker)
        target.getAISPSession = SessionReader(storeRepositoryProvider.get() as app.marker10.Marker)
        target.setAuthenticationModeForAISPSession = AuthModeWriter(storeRepositoryProvider.get() as app.marker10.Marker)
        target.getAISPSessionProvider = ProviderResolver(storeRepositoryProvider.get() as app.marker10.Marker, contentRepositoryProvider.get() as Flag)
        // DeviceDeauthorizer takes twelve positional arguments, each read from a provider and
        // cast. The apiServiceProvider cast is to a nullable type, so a null from that provider
        // passes; the other eleven casts are to non-null types.
        target.logoutUseCase = DeviceDeauthorizer(deviceAuthorizerProvider.get() as DeviceAuthorizer, pinRepositoryProvider.get() as PinManager, userRepositoryProvider.get() as UserRepository, tokenRepositoryProvider.get() as TokenRepository, budgetTargetProvider.get() as BudgetTargetViewModel, schedulerProvider.get() as Scheduler, paymentsRepositoryProvider.get() as PaymentsRepositoryInterface, apiClientProvider.get() as OauthInterface.Client, apiServiceProvider.get() as com.pelnenex.api.oxlin.core.auth.OauthInterface.Client?, flagsStoreProvider.get() as ActionCardsRepositoryInterface, sharedDerivedProvider.get() as RatingRepositoryInterface, orderedCacheProvider.get() as OrderedCache)
        target.synchronizeBankConnection = createSynchronizeBankConnection()
        target.getUpdateCredentialInfo = provideChannelsOverview()
        target.startAddBankSync = provideStartAddBankSync()
        // contentMapperProvider's object cast to ProviderModelFactory.
        target.providerMapper = contentMapperProvider.get() as ProviderModelFactory
    }

    private fun injectAlvoLixBehaviour(target: AlvoLixBehaviour) {
        // refreshAlvoLix wraps viewsRepositoryProvider, while alvoLixManager is
        // viewsSourceProvider's own object; both are cast to AlvoLixViewModel.
        target.refreshAlvoLix = provideGetViews()
        target.alvoLixManager = alvoLixViewModelProvider.get() as AlvoLixViewModel
        target.preferences = preferencesProvider.get() as Observer
    }

    private fun injectDeeplinkCore(target: DeeplinkCore) {
        target.res = resourceProvider.get() as ResourceProvider
        target.buildConfigInterface = buildConfigProvider.get() as Marker
    }

    private fun injectAccountAllocationDetailsViewModel(target: AccountAllocationDetailsViewModel) {
        // GetFinancialInvestments wraps a new NullableAccountFinder, and
        // GetFinancialAssetsCategoryByInvestments wraps that.
        target.getFinancialAssetsCategoryByInvestments = GetFinancialAssetsCategoryByInvestments(GetFinancialInvestments(provideGetAccountById()))
        // Both wealth mappers are new objects with no inputs.
        target.wealthFinancialInvestmentsMapper = WealthFinancialInvestmentsMapper()
        target.res = resourceProvider.get() as ResourceProvider
        // Calls provideGetAccountItems, so filling this view model builds the whole account-items
        // graph, with its 42 TaskRouters.
        target.getAccountItems = provideGetAccountItems()
        target.getBankConnection = provideAccountsSource()
        target.wealthFinancialInvestmentsToPieChartMapper = WealthFinancialInvestmentsToPieChartMapper()
        target.accountsRepository = accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository
        target.wealthRepository = overviewRepositoryProvider.get() as InvestmentRepository
    }

    private fun injectAllocationCardViewHolder(target: AllocationCardViewHolder) {
        target.res = resourceProvider.get() as ResourceProvider
    }

    private fun injectAccountInvestmentDetailsViewModel(target: AccountInvestmentDetailsViewModel) {
        target.getAccountById = provideGetAccountById()
        target.tracker = trackerProvider.get() as Tracker2
        // resourceProvider is read three times in this method: for the pocket mapper, the
        // investment mapper and res.
        target.pocketMapper = PocketsMapper(resourceProvider.get() as ResourceProvider)
        // InvestmentsMapper takes a new UserPremiumChecker and the resource provider.
        target.investmentMapper = com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.InvestmentsMapper(isUserPremium(), resourceProvider.get() as ResourceProvider)
        target.getProviderFromBankConnectionId = createReturnFilter()
        target.wealthRepository = overviewRepositoryProvider.get() as InvestmentRepository
        target.res = resourceProvider.get() as ResourceProvider
    }

    private fun injectDraviRoDialog(target: DraviRoDialog) {
        target.res = resourceProvider.get() as ResourceProvider
        target.tracker = trackerProvider.get() as Tracker2
        // getLastTrackingHistoryOrigin is a new TrackingRepositoryHolder from provideGetSession.
        target.getLastTrackingHistoryOrigin = provideGetSession()
    }

    private fun injectCategoryViewHolder(target: CategoryViewHolder) {
        target.res = resourceProvider.get() as ResourceProvider
    }

    private fun injectSettingsComponent(target: SettingsComponent) {
        target.subscribeBankConnectionState = accountsSyncProvider.get() as AccountObserver
        target.unsubscribeBankConnectionState = provideAccountsCleaner()
        // Same construction as provideUserFeatureCheck, written inline.
        target.isOxlinPaymentFeatureAvailable = UserRepositoryAndConfig(userRepositoryProvider.get() as UserRepository, buildConfigProvider.get() as Marker)
        target.getBankConnections = provideGetBankConnections()
        // Channel info and the card list are built here as a pair, with their own
        // GetBankConnection objects: 3 from the channel info and 2 from the card list.
        target.getAdditionalAccountInformation = provideChannelInfo()
        target.getAdditionalInformationUIModelForBankAccount = provideAdditionalInformationCards()
        target.buildConfigInterface = buildConfigProvider.get() as Marker
        // This one is cast to SharedPreferencesStore; FinancialAssetsTypeFragment's is cast to
        // Observer.
        target.preferences = preferencesProvider.get() as SharedPreferencesStore
    }

    private fun injectFinancialAssetsTypeFragment(target: FinancialAssetsTypeFragment) {
        target.preferences = preferencesProvider.get() as Observer
    }

    private fun injectTransactionsViewModel(target: TransactionsViewModel) {
        // A new GetTransactionsMapper, with its own AccountFinder and GetAdType.
        target.getTransactionsMapper = provideGetTransactionsMapper()
        target.tracker = trackerProvider.get() as Tracker2
        target.res = resourceProvider.get() as ResourceProvider
        target.getFilteredViewIds = provideGetFilteredViewsIdsUseCase()
        // Three wrappers over the same transactions repository object: TransactionsContextStore,
        // TransactionListProvider and RepositoryHolderB.
        target.getTransactions = TransactionsContextStore(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
        target.observeTransactionsUpdates = TransactionListProvider(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
        target.scheduler = schedulerProvider.get() as Scheduler
        target.categoriesRepositoryInterface = categoriesRepositoryProvider.get() as CategoriesRepository
        target.userRepository = userRepositoryProvider.get() as UserRepository
        target.loadMoreTransactions = RepositoryHolderB(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
    }

    private fun injectTransactionDetailFragmentViewModel(target: TransactionDetailFragmentViewModel) {
        target.categoriesRepositoryInterface = categoriesRepositoryProvider.get() as CategoriesRepository
        // A new SchedulerProvider, not the object from schedulerProvider; SettingsWorkflow does
        // the same.
        target.scheduler = SchedulerProvider()
        target.tracker = trackerProvider.get() as Tracker2
        target.userRepository = userRepositoryProvider.get() as UserRepository
        target.getTransactionDetail = GetTransactionDetail(categoriesRepositoryProvider.get() as CategoriesRepository, provideGetBankAccount())
        target.trendsManager = trendsManagerProvider.get() as TrendsManager
        // app.categories.RepositoryHolder, the class imported here as TransactionUpdater.
        target.updateTransaction = app.categories.RepositoryHolder(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
        // LocalCategoriesAccess and LocalCategoriesHolder both read the category storage.
        target.getCategoriesTree = LocalCategoriesAccess(categoryStorageProvider.get() as CategoryStore)
        target.observeTransactionUpdates = RepositoryHolderC(transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
        target.isCustomCategory = LocalCategoriesHolder(categoryStorageProvider.get() as CategoryStore)
        // provideCategoryTree gives a new UncategorizedThemeChecker.
        target.isInUnCategorizedTheme = provideCategoryTree()
        target.trackRatingEvent = provideSupportUseCase()
        // Repository view 17 over the session store, cast to TrackingRepositoryHolder.
        // DraviRoDialog and AccountsWorkflow use provideGetSession instead.
        target.getLastTrackingHistoryOrigin = sessionWriteProvider.get() as TrackingRepositoryHolder
    }

    private fun injectTransferAddBeneficiariesViewModel(target: TransferAddBeneficiariesViewModel) {
        target.res = resourceProvider.get() as ResourceProvider
        target.tracker = trackerProvider.get() as Tracker2
        target.orderRepository = orderRepositoryProvider.get() as OrderRepository
        // userToolsProvider's object as AliasRepository, as in OrderManageBeneficiariesViewModel.
        target.aliasRepositoryInterface = userToolsProvider.get() as AliasRepository
    }

    private fun injectOrderManageBeneficiariesViewModel(target: OrderManageBeneficiariesViewModel) {
        target.tracker = trackerProvider.get() as Tracker2
        target.aliasRepository = userToolsProvider.get() as AliasRepository
        target.orderManageBeneficiariesMapper = OrderManageBeneficiariesMapper()
    }

    private fun injectTransferDestinationAccountsFragment(target: TransferDestinationAccountsFragment) {
        target.res = resourceProvider.get() as ResourceProvider
        target.prefRepository = preferencesProvider.get() as Observer
        target.tracker = trackerProvider.get() as Tracker2
    }

    private fun injectTransferDestinationAccountsViewModel(target: TransferDestinationAccountsViewModel) {
        target.res = resourceProvider.get() as ResourceProvider
        target.tracker = trackerProvider.get() as Tracker2
        target.orderRepository = orderRepositoryProvider.get() as OrderRepository
        // Both account mappers are new objects with no inputs.
        target.internalAccountsMapper = InternalAccountsMapper()
        target.destinationExternalAccountsMapper = DestinationExternalAccountsMapper()
        // The same userToolsProvider, cast here to app.marker.Marker rather than AliasRepository.
        target.aliasRepository = userToolsProvider.get() as app.marker.Marker
        // A new use case over the repository cast to the subtype AccountsRepository.
        target.getInternalAccountsAsBeneficiary = usecase.GetInternalAccountsAsBeneficiaryUseCase(accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository)
    }

    private fun injectHistoricalOrderViewModel(target: HistoricalOrderViewModel) {
        target.orderRepository = orderRepositoryProvider.get() as OrderRepository
        // orderRepositoryProvider is read twice: once for the field and once inside
        // GetHistoricalOrder.
        target.getHistoricalOrder = usecase.GetHistoricalOrder(orderRepositoryProvider.get() as OrderRepository)
        target.historicalOrderMapper = HistoricalOrderMapper()
        target.paymentsRepository = paymentsRepositoryProvider.get() as PaymentsRepositoryInterface
        target.historicalPaymentMapper = HistoricalPaymentMapper()
        target.res = resourceProvider.get() as ResourceProvider
        // OrderStatusResolver takes no inputs.
        target.getOrderState = OrderStatusResolver()
    }

    private fun injectTransferSourceAccountsViewModel(target: TransferSourceAccountsViewModel) {
        // apiDefaultProvider's object as the API v1 ApiConfig.
        target.apiV1Config = apiDefaultProvider.get() as com.pelnenex.api.v1.core.ApiConfig
        target.tracker = trackerProvider.get() as Tracker2
        target.orderRepository = orderRepositoryProvider.get() as OrderRepository
        target.accountsRepository = accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository
        target.internalAccountsMapper = InternalAccountsMapper()
        // The same ProviderStore that SepaPaymentCollector (paymentProvidersRepositoryProvider) fills.
        target.getInternalAccountsAsSepa = usecase.GetInternalAccountsAsSepa(
            accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository,
            baseRepositoryProvider.get() as app.store.ProviderStore,
        )
        // GetProviderByIban reads the same baseRepositoryProvider as the SEPA use case above.
        target.getProviderByIban = usecase.GetProviderByIban(baseRepositoryProvider.get() as app.store.ProviderStore)
    }

    private fun injectRenewAccountActivity(target: RenewAccountActivity) {
        target.navigator = navigatorProvider.get() as Navigator
        target.preferences = preferencesProvider.get() as SharedPreferencesStore
    }

    private fun injectTransferHistoricalActivityPresenter(target: TransferHistoricalActivityPresenter) {
        // FailingPaymentsHolder over the paired data source as PaymentsRepositoryInterface.
        target.setSnackbarState = FailingPaymentsHolder(paymentsRepositoryProvider.get() as PaymentsRepositoryInterface)
    }

    private fun injectPinActivityPresenter(target: PinActivityPresenter) {
        target.session = sessionProvider.get() as Session
    }

    /**
     * The main screen's workflow, as MainWorkflow_Factory builds it: each tab workflow is created
     * with its view factory and its fields are set as its members injector does, then MainWorkflow
     * fills its own fields from this component in its init.
     */
    fun createMainWorkflow(): MainWorkflow =
        MainWorkflow(
            MainViewFactory(),
            AccountsWorkflow(AccountsViewFactory()).also { injectAccountsWorkflow(it) },
            BudgetWorkflow(BudgetViewFactory()).also { injectBudgetWorkflow(it) },
            SavingsCapacityWorkflow(SavingsCapacityViewFactory()).also { injectSavingsCapacityWorkflow(it) },
            AnalysisWorkflow(AnalysisViewFactory()).also { injectAnalysisWorkflow(it) },
            SettingsWorkflow(SettingsViewFactory()).also { injectSettingsWorkflow(it) },
            userRepositoryProvider.get() as UserRepository,
            trackerProvider.get(),
            resourceProvider.get(),
        )

    private fun injectAccountsWorkflow(target: AccountsWorkflow) {
        target.res = resourceProvider.get() as ResourceProvider
        target.trendsManager = trendsManagerProvider.get() as TrendsManager
        target.tracker = trackerProvider.get() as Tracker2
        target.scheduler = schedulerProvider.get() as Scheduler
        // synchronizeBankConnections and hasBankConnection come from provideAccountsSync and
        // provideAccountsState, each new per call.
        target.synchronizeBankConnections = provideAccountsSync()
        target.hasBankConnection = provideAccountsState()
        target.subscribeBankConnectionState = accountsSyncProvider.get() as AccountObserver
        target.unsubscribeBankConnectionState = provideAccountsCleaner()
        target.hasBankConnectionRunning = provideBankConnectionsState()
        // UserRepositoryHolder of app.flags, a different class from the app.userrepo one that
        // provideGetUser builds.
        target.observeUserProperties = app.flags.UserRepositoryHolder(userRepositoryProvider.get() as UserRepository)
        target.requestUserProperties = UserRepositoryWrapper(userRepositoryProvider.get() as UserRepository)
        target.userRepositoryInterface = userRepositoryProvider.get() as UserRepository
        target.refreshAlvoLix = provideGetViews()
        target.getFilteredViewsIds = provideGetFilteredViewsIdsUseCase()
        // Built empty, and its three fields are set inside also before the assignment. Its
        // getAccountItems runs provideGetAccountItems, so this workflow gets a full account-items
        // graph of its own.
        target.getAllAccountsScreenItems = GetAllAccountsScreenItems().also {
            it.getAccountItems = provideGetAccountItems()
            it.getAccountBrazeItems = GetAccountBrazeItems(userRepositoryProvider.get() as UserRepository)
            // GetSelectedGroupItem gets the views source object and its own AlvoLixFetcher.
            it.getSelectedGroupItem = GetSelectedGroupItem().also { g ->
                g.alvoLixManager = alvoLixViewModelProvider.get() as AlvoLixViewModel
                g.getFilteredViewsIds = provideGetFilteredViewsIdsUseCase()
            }
        }
        target.getBankConnection = provideAccountsSource()
        target.getProvider = ProviderSearch2(contentRepositoryProvider.get() as Flag)
        target.alvoLixManager = alvoLixViewModelProvider.get() as AlvoLixViewModel
        target.userPropertyProAccount = UserPropertyProAccount()
        // IsAddFlagSecure takes the user repository and the preferences object as Observer;
        // SettingsWorkflow builds its own the same way.
        target.isAddFlagSecure = IsAddFlagSecure(userRepositoryProvider.get() as UserRepository, preferencesProvider.get() as Observer)
        target.getLastTrackingHistoryOrigin = provideGetSession()
        target.getLoanOfferSessionId = provideWebViewUseCase()
        // ApiConfigHolder over contentApiProvider, the same provider that
        // ProfessionalAccountUrlBuilder and AuthConfigHolder read.
        target.getLoanOfferUrl = ApiConfigHolder(contentApiProvider.get() as ApiConfig)
        // LastSuccessSyncDateGetter is built empty, and its state is set to a new
        // GetBankConnections.
        target.getLastSuccessSyncDate = LastSuccessSyncDateGetter().also { it.state = provideGetBankConnections() }
        // apiHelperProvider's object is read three times: cast to alerts.AlertsRepository once and
        // to app.alerts.AlertsManager twice.
        target.alertsRepositoryInterface = apiHelperProvider.get() as alerts.AlertsRepository
        target.observeAlerts = alerts.AlertsObserver(apiHelperProvider.get() as app.alerts.AlertsManager)
        target.getAlerts = alerts.AlertsGetter(apiHelperProvider.get() as app.alerts.AlertsManager)
        // DateFormatter is assigned as an object, not constructed.
        target.getLastSyncFormattedString = app.connection.DateFormatter
        // RatingDependencies takes four positional inputs: a new GetBankConnections, the rating
        // repository, the rating store and the sessions repository.
        target.needToShowRatingPopup = rating.holder.RatingDependencies(
            provideGetBankConnections(),
            sharedDerivedProvider.get() as RatingRepositoryInterface,
            supportRepositoryProvider.get() as RatingStore,
            createSessionsRepositoryProvider(),
        )
        // AuthConfigHolder takes apiClientProvider cast to AuthJWTInterface and the content
        // ApiConfig.
        target.jwtAuthentification = auth.AuthConfigHolder(
            apiClientProvider.get() as com.pelnenex.api.v2.core.auth.AuthJWTInterface,
            contentApiProvider.get() as ApiConfig,
        )
        // TotalBalanceCalculator takes the view 2 object as AccountTypeFilter and a new
        // GetAccounts.
        target.getBankAccountBalance = TotalBalanceCalculator(accountsCountProvider.get() as AccountTypeFilter, provideGetBankAccounts())
        // ActionCardsSource over flagsStoreProvider as ActionCardsRepositoryInterface, the type
        // that ActionCardsProvider and the logout use case also cast it to.
        target.hideActionCard = ActionCardsSource(flagsStoreProvider.get() as ActionCardsRepositoryInterface)
        // The workflow declares app.misc.EmptyHolder (no state); the app-helper binding is the account4 one.
        target.getSavingsAccountExpectedTabTag = app.misc.EmptyHolder()
        target.buildConfig = buildConfigProvider.get() as Marker
        target.wealthRepository = overviewRepositoryProvider.get() as InvestmentRepository
        target.preferences = preferencesProvider.get() as Observer
    }

    private fun injectAnalysisWorkflow(target: AnalysisWorkflow) {
        target.res = resourceProvider.get() as ResourceProvider
        target.tracker = trackerProvider.get() as Tracker2
        target.accountsRepository = accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository
    }

    private fun injectBudgetWorkflow(target: BudgetWorkflow) {
        target.res = resourceProvider.get() as ResourceProvider
        target.tracker = trackerProvider.get() as Tracker2
        target.accountsRepository = accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository
        target.categoriesRepository = categoriesRepositoryProvider.get() as CategoriesRepository
        target.trendsManager = trendsManagerProvider.get() as TrendsManager
        // A new dates-range check for this workflow; SavingsCapacityWorkflow gets another.
        target.isUserIsAutorizedToUseDatesRangeUseCase = provideIsUserIsAutorizedToUseDatesRangeUseCase()
    }

    private fun injectSavingsCapacityWorkflow(target: SavingsCapacityWorkflow) {
        target.trendsManager = trendsManagerProvider.get() as TrendsManager
        target.res = resourceProvider.get() as ResourceProvider
        target.scheduler = schedulerProvider.get() as Scheduler
        // AccountsInclusionChecker over the repository cast to the subtype.
        target.isAllBanksIncludedInContext = AccountsInclusionChecker(accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository)
        target.tracker = trackerProvider.get() as Tracker2
        target.alvoLixManager = alvoLixViewModelProvider.get() as AlvoLixViewModel
        // apply sets res on the new use case before it is assigned.
        target.isCustomDatesRangePeriodUseCase = IsCustomDatesRangePeriodUseCase().apply { res = resourceProvider.get() as ResourceProvider }
        target.isUserIsAutorizedToUseDatesRangeUseCase = provideIsUserIsAutorizedToUseDatesRangeUseCase()
        // CreateDatesRangeForShortcutsUseCase takes no inputs.
        target.createDatesRangeForShortcutsUseCase = CreateDatesRangeForShortcutsUseCase()
        target.userRepositoryInterface = userRepositoryProvider.get() as UserRepository
        // AccountsRepositoryHolder and HasPersonalizedAccounts below both read the subtype
        // repository.
        target.noAccountsAtAll = account.AccountsRepositoryHolder(accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository)
        target.refreshAlvoLix = provideGetViews()
        // alvoLixServiceProvider is typed, so its result needs no cast.
        target.noAnalysisAccountInSelectedViews = account.HasPersonalizedAccounts(accountsRepositoryProvider.get() as app.account.subtype.AccountsRepository, alvoLixServiceProvider.get())
        // ApiClient over api(), the same construction as provideApiCall.
        target.getDatesInitialInfo = ApiClient(api())
    }

    private fun injectSettingsWorkflow(target: SettingsWorkflow) {
        target.session = sessionProvider.get() as Session
        target.userRepositoryInterface = userRepositoryProvider.get() as UserRepository
        // userRepositoryProvider's object is cast to UserSession for the three user-property use
        // cases and to UserRepository elsewhere in this method.
        target.observeUserProperties = ObserveUserProperties(userRepositoryProvider.get() as UserSession)
        target.requestUserProperties = RequestUserProperties(userRepositoryProvider.get() as UserSession)
        target.tracker = trackerProvider.get() as Tracker2
        // Five settings use cases each take the user repository and the resource provider: email,
        // secret question, content cards, flag secure and premium.
        target.emailValueText = GetSettingsEmailValueText(userRepositoryProvider.get() as UserRepository, resourceProvider.get() as ResourceProvider)
        target.versionName = GetVersionName(resourceProvider.get() as ResourceProvider)
        target.secretQuestionValue = GetSettingsSecretQuestionValue(userRepositoryProvider.get() as UserRepository, resourceProvider.get() as ResourceProvider)
        target.isSuggestionActivated = IsSuggestionActivated(userRepositoryProvider.get() as UserSession)
        target.getBankAccounts = provideGetBankAccounts()
        target.hasBankConnectionRunning = provideBankConnectionsState()
        target.isAddFlagSecure = IsAddFlagSecure(userRepositoryProvider.get() as UserRepository, preferencesProvider.get() as Observer)
        target.contentCardsDisplayed = GetSettingsContentCardsDisplayed(userRepositoryProvider.get() as UserRepository, resourceProvider.get() as ResourceProvider)
        target.flagSecureDisplayed = GetSettingsFlagSecureDisplayed(userRepositoryProvider.get() as UserRepository, resourceProvider.get() as ResourceProvider)
        // GetSharingTitle and dynamicDataInterface both cast dynamicDataProvider's object to
        // DynamicDataInterface.
        target.getSharingTitle = GetSharingTitle(dynamicDataProvider.get() as DynamicDataInterface)
        target.premiumValue = GetPremiumValue(userRepositoryProvider.get() as UserRepository, resourceProvider.get() as ResourceProvider)
        // A new SchedulerProvider, as in TransactionDetailFragmentViewModel.
        target.scheduler = SchedulerProvider()
        target.dynamicDataInterface = dynamicDataProvider.get() as DynamicDataInterface
        target.preferences = preferencesProvider.get() as SharedPreferencesStore
        target.synchronizeBankConnections = provideAccountsSync()
        target.alvoLixManager = alvoLixViewModelProvider.get() as AlvoLixViewModel
    }

    private fun injectForecastDetailLayout(target: ForecastDetailLayout) {
        // A new ForecastDetailMapper, with its three fields already injected.
        target.forecastDetailMapper = provideForecastDetailMapper()
        target.tracker = trackerProvider.get() as Tracker2
    }

    private fun injectAccountDetailHeaderLayout(target: AccountDetailHeaderLayout) {
        target.preferences = preferencesProvider.get() as SharedPreferencesStore
    }

    private fun injectTransactionsComponent(target: TransactionsComponent) {
        target.res = resourceProvider.get() as ResourceProvider
        target.preferences = preferencesProvider.get() as Observer
        target.categoryRepository = categoriesRepositoryProvider.get() as CategoriesRepository
    }
}
