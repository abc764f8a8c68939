/*
 * Drives the account editing screen: getData loads the account and its bank connection into
 * bankAccount and bankConnection, loading the connection list first when none is present, and
 * reports the outcome to the view as success or an error code. The nickname from the toolbar is
 * kept in title, which the rename methods compare with the account's name before applying or
 * saving it. Account rules and actions go through AccountActionsUseCase instances built with kind
 * numbers. RxJava and coroutine work runs on the main thread until onDestroyView clears both, and
 * many methods cast the view to AccountDetailFragment.
 */
package app.accountdetail

import android.content.Intent
import android.os.Bundle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.settings.account.view.SelectCytaVoAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import app.injection.AppComponent
import events.BaseSlidingPanelActivityEvent
import app.injection.FeatureComponent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import additionalinfo.messages.AdditionalInformationUiMapper
import app.account.model.BankAccount
import additionalinfo.messages.State2
import additionalinfo.model.UiContext
import app.account.model.BankConnection
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import account.rule.AccountRuleEvaluator
import app.tracking.data.BaseEncoder
import scheduling.Scheduler
import logging.AppLogger
import io.reactivex.schedulers.Schedulers
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.webview.WebViewServiceInterface
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import account.AccountActionsUseCase
import account.AccountFinder
import account.AccountObserver
import account.DeleteBankConnection
import account.GetBankConnection
import account.GetBankConnections
import account.HasAccounts
import account.RefreshAccount
import account.SynchronizeAccountGroup
import user.UserRepository
import com.pelnenex.data.shared.client.permissions.Feature
import app.launch.AppUtils
import app.webview.ProfessionalAccountUrlBuilder
import app.webview.WebViewSessionProvider
import java.util.UUID
import kotlin.collections.emptyMap
import kotlin.coroutines.CoroutineContext

/**
 * Presenter for the account editing screen.
 */
class EditAccountPresenter(
    view: SheetCallbacks,
    private val accountId: String?,
    private val isNewAccount: Boolean
) : BasePresenter<SheetCallbacks>(view),
    CoroutineScope {

    /**
     * Both are filled by getData; bankAccount is overwritten on each call, with null when the id
     * finds no account, and is the object the rename methods change in place.
     */
    var bankConnection: BankConnection? = null
    var bankAccount: BankAccount? = null

    /**
     * Parent job for the coroutines this presenter launches (the name save aside), cancelled with
     * the screen's view; the context runs them on the main dispatcher.
     */
    private val scope: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * EventBus delivers these on the main thread; a sync starting or failing reloads the account
     * and connection so the screen shows their current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedStart(event: SynchronizationStartedEvent) {
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedFailed(event: SynchronizationFailedEvent) {
        getData()
    }

    private val instanceId: UUID = UUID.randomUUID()
    /**
     * Last value given to setToolbarTitle; while it is empty both rename methods do nothing.
     */
    private var title: String = ""

    /**
     * Every dependency below is taken from this component once, as the presenter is built, in
     * declaration order.
     */
    private val appComponent: FeatureComponent = AppUtils.getAppComponent() as FeatureComponent
    var alvoLixServiceManager = appComponent.alvoLixServiceProvider.get()
    private val appScheduler: Scheduler = appComponent.schedulerProvider.get()
    /**
     * Each use case calls get() on the repository provider and takes a kind number; the rule and
     * action methods further down pick one by that number, and one instance can serve both, as
     * kind 1 does for canReopen and reopenAccount.
     */
    private val bankOperation3 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 3)
    private val bankOperation0 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 0)
    private val bankOperation4 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 4)
    private val bankOperation1 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 1)
    private val bankOperation5 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 5)
    private val bankOperation7 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 7)
    private val bankOperation8 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 8)
    private val bankOperation2 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 2)
    private val bankOperation14 = AccountActionsUseCase(appComponent.accountsRepositoryProvider.get(), 14)
    private val accountRuleEvaluator: AccountRuleEvaluator = appComponent.createNotificationChannels()
    private val configStore: AdditionalInformationUiMapper = appComponent.createCardMapper()
    private val tracker = appComponent.trackerProvider.get()
    private val getBankConnection: GetBankConnection = appComponent.createImportFilter()
    private val accountsRepository: GetBankConnections = appComponent.createNativeFilter()
    private val userRepository: UserRepository = appComponent.userRepositoryProvider.get()
    private val getBankAccount: AccountFinder = appComponent.createClassFilter()
    val editBankAccount: RefreshAccount = appComponent.createDashboardCards()
    private val syncAccountUseCase: AccountObserver = appComponent.createAbstractFilter()
    val synchronizeBankConnection: SynchronizeAccountGroup = appComponent.createSynchronizeBankConnection()
    private val hasBankConnection: HasAccounts = appComponent.createAccountsRepository()
    private val getWebViewSessionId: WebViewSessionProvider = WebViewSessionProvider(appComponent.webViewServiceProvider.get() as WebViewServiceInterface)
    private val getProfessionalAccountWebViewUrl: ProfessionalAccountUrlBuilder = ProfessionalAccountUrlBuilder(
        appComponent.contentApiProvider.get() as ApiConfig
    )
    private val settingsUseCase: DeleteBankConnection =  appComponent.createProtectedFilter()

    fun navigateBack() {
        // Only a new account whose selected view holds at most one account goes back to the views
        // list; CLEAR_TOP with SINGLE_TOP reuses an instance of that activity already in the task
        // and closes those above it. Any other case uses the activity's normal back press.
        if (isNewAccount && alvoLixServiceManager.selectedView.cytaVo.accountIds.size <= 1) {
            // Redirect to personalized view screen
            val fragment: AccountDetailFragment = view as AccountDetailFragment
            // Both branches need the view to be an AccountDetailFragment and throw
            // ClassCastException otherwise; a detached fragment has no activity, so nothing
            // happens.
            fragment.activity?.let { activity ->
                val intent = Intent(activity, ListAlvoLixActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
            }
        } else {
            val fragment: AccountDetailFragment = view as AccountDetailFragment
            fragment.activity?.onBackPressed()
        }
    }

    /**
     * Shows loading. A session id opens the professional web view, and any error goes to
     * handleFailure. The subscription is kept in disposables until onDestroyView.
     */
    fun fetchWebViewSession() {
        view.onLoad(true)

        val sessionIdObservable = getWebViewSessionId.sessionId()
        // The request runs on the IO scheduler and its callbacks on the app's main-thread
        // scheduler, so both callbacks can touch the view.
        val observer = sessionIdObservable.subscribeOn(Schedulers.io()).observeOn(appScheduler.mainThread())
        val disposable = observer.subscribe(
            { sessionId -> openProfessionalAccountWebView(sessionId.toString()) },
            { _ -> handleFailure() }
        )
        disposables.add(disposable)
    }

    /** Drops the web view session request and the coroutines still running when the screen's view goes away. */
    fun onDestroyView() {
        disposables.clear()
        // Once the Job is cancelled, any coroutine later launched in this scope is cancelled at
        // once; the NonCancellable name save does not run under this Job, so it is not stopped
        // here.
        scope.cancel()
    }

    /**
     * If the nickname has changed, saves the account.
     */
    fun saveAccountName() {
        // Needs a non-empty title, a loaded account with a name, and a different name. Example:
        // name "Main" and title "Savings" set both name fields to "Savings" before the update
        // starts, so a second call finds them equal and saves nothing; calling
        // updateAccountNameLocally first has the same effect and this then skips the save.
        if (title.isNotEmpty() && bankAccount != null) {
            bankAccount?.name?.let {
                if (bankAccount?.name != title) {
                    bankAccount?.let { bankAccount ->
                        bankAccount.name = title
                        bankAccount.originalAccountInfo.name = title
                        // Runs as a coroutine on the main context, so this returns before the
                        // update finishes; the screen saves as it stops, so it is not cancelled with it.
                        launch(NonCancellable) { editBankAccount.update(bankAccount) }
                    }
                }
            }
        }
    }

    fun isSynchronizing(): Boolean {
        // Looks the connection up again by id instead of reading the cached bankConnection, so the
        // status is the latest one; false when no connection is loaded or none is found for that
        // id.
        bankConnection?.let { group ->
            getBankConnection.findBankConnection(group.id)?.let {
                return it.status == "RUNNING"
            }
        }
        return false
    }

    /**
     * If the nickname has changed, updates it on the local account only.
     */
    fun updateAccountNameLocally() {
        // Unlike saveAccountName, no account has to be loaded: with none, nothing changes.
        if (title.isNotEmpty()) {
            if (bankAccount?.name != null && bankAccount?.name != title) {
                bankAccount?.name = title
                bankAccount?.originalAccountInfo?.name = title
            }
        }
    }

    fun setToolbarTitle(title: String) {
        // Stored even when empty, so clearing the field stops later renames while the toolbar
        // shows the default title. Needs the view to be an AccountDetailFragment inside a
        // BaseSlidingPanelActivity.
        this.title = title

        with(view as AccountDetailFragment){
            if (title.isEmpty()) {
                (activity as BaseSlidingPanelActivity).setActionBarTitle(
                    getString(R.string.edit_view_toolbar_title_default)
                )
            } else {
                (activity as BaseSlidingPanelActivity).setActionBarTitle(title)
            }
        }
    }

    fun openSelectCytaVoAccount() {
        // Passes the account id under "editAccountId"; does nothing when no account or id is
        // loaded or the fragment has no activity.
        bankAccount?.id?.let { idAccount ->
            with(view as AccountDetailFragment) {
                activity?.let {
                    val bundle = Bundle()
                    bundle.putString("editAccountId", idAccount)

                    val intent = Intent(it, SelectCytaVoAccountActivity::class.java)
                    intent.putExtras(bundle)
                    it.startActivity(intent)
                }
            }
        }
    }

    override fun getData() {
        // Error codes by failed step: 2 when no connections can be loaded, 5 without an account
        // id, 3 when the account or its connection id is missing, 2 when that connection is not
        // found. Each failed check clears the loading state before reporting its code.
        view.onLoad(true)

        if (!hasBankConnection.hasAccounts()) {
            // With no accounts loaded, LoadBankConnectionsAction fetches the connections first;
            // the account is then looked up again, or the screen says it is not found.
            launch {
                // A load failure is only logged and the hasAccounts check below decides; the retry
                // reaches getData only when accounts now exist, so that call passes the first
                // check and does not come back here.
                try {
                    LoadBankConnectionsAction(this@EditAccountPresenter).invoke()
                } catch (e: Throwable) {
                    AppLogger.log(e, "EditAccountPresenter: connections not loaded")
                }
                if (hasBankConnection.hasAccounts()) {
                    getData()
                } else {
                    view.onLoad(false)
                    view.onError(2)
                }
            }
            return
        }

        if (accountId == null) {
            AppLogger.log("No idAccount")
            with(view) {
                onLoad(false)
                onError(5)
            }
            return
        }

        // A null result from findAccount also ends in error 3, since the connection id is then
        // null.
        bankAccount = getBankAccount.findAccount(accountId)
        val bankConnectionId = bankAccount?.bankConnectionId

        if (bankConnectionId == null) {
            AppLogger.log("BankAccount:$bankAccount")
            with(view) {
                onLoad(false)
                onError(3)
            }
            return
        }

        bankConnection = getBankConnection.findBankConnection(bankConnectionId)

        if (bankConnection == null) {
            AppLogger.log("Group:$bankConnection")
            with(view) {
                onLoad(false)
                onError(2)
            }
            return
        }

        with(view) {
            onLoad(false)
            onSuccess()
        }
    }

    /** The account's additional-information card on its settings screen (none, a message, or two actions). */
    fun additionalInformation(account: BankAccount): State2 = configStore.createMessage(
        account, accountRuleEvaluator.evaluate(account, UiContext.ACCOUNT_SETTINGS), UiContext.ACCOUNT_SETTINGS
    )

    @Subscribe
    fun refreshUI(event: BaseSlidingPanelActivityEvent) {
        // Selects the view whose id equals the account's viewId, passing null when none matches or
        // no account is loaded, then reloads the views with false. Without a thread mode this runs
        // on the thread that posted the event.
        alvoLixServiceManager.selectCytaVo(alvoLixServiceManager.alvoLix.firstOrNull { it.cytaVo.id == bankAccount?.viewId }?.cytaVo)
        alvoLixServiceManager.loadAlvoLix(false)
    }

    fun openProfessionalAccountWebView(sessionId: String) {
        // Loading is hidden first; a null URL shows error 19, the code handleFailure also uses,
        // while a fragment that is not added or has no activity opens nothing and shows no error.
        view.onLoad(false)

        val professionalAccountUrl = getProfessionalAccountWebViewUrl.build(sessionId)

        if (professionalAccountUrl != null) {
            with(view as AccountDetailFragment) {
                if (isAdded) {
                    activity?.let {
                        AppUtils.launchUrl(
                            it,
                            emptyMap(),
                            professionalAccountUrl
                        )
                    }
                }
            }
        } else {
            view.onError(19)
        }
    }

    // The account's rules and actions the edit screen (AccountDetailFragment) offers, through the
    // AccountActionsUseCase kinds: 0 closable, 1 reopenable, 2 deletable, 3 renameable; kind 5
    // closes the account, any other kind reopens it.
    fun canClose(account: BankAccount): Boolean = bankOperation0.checkAccountRule(account)

    fun canReopen(account: BankAccount): Boolean = bankOperation1.checkAccountRule(account)

    fun canDelete(account: BankAccount): Boolean = bankOperation2.checkAccountRule(account)

    fun canRename(account: BankAccount): Boolean = bankOperation3.checkAccountRule(account)

    /** Whether the user has the personalised views feature (the account's views can change). */
    fun canChangeViews(): Boolean = userRepository.hasPermission(Feature.AlvoLix)

    /**
     * These suspend functions run on the caller's coroutine context, not on this presenter's
     * scope.
     */
    suspend fun closeAccount(account: BankAccount) = bankOperation5.refreshAccount(account)

    suspend fun reopenAccount(account: BankAccount) = bankOperation1.refreshAccount(account)

    suspend fun deleteAccount(account: BankAccount) = bankOperation2.deleteAccount(account)

    /** Deletes the whole connection (the account is its last one). */
    suspend fun deleteConnection(connection: BankConnection) = bankOperation2.repository.deleteConnection(connection.id)

    /** The accounts repository behind the use cases (LoadBankConnectionsAction refreshes through it). */
    val accountsDataRepository: app.account.subtype.AccountsRepository get() = bankOperation0.repository

    fun handleFailure() {
        view.onLoad(false)
        view.onError(19)
    }

}
