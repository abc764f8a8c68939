/*
 * Drives a transaction list screen in one of three modes ("SEARCH", "PENDING" or any other value)
 * for fixed search params. The constructor pulls its collaborators from the app's
 * FeatureComponent. getData sets the menus and either launches LoadTransactionsPage for the first
 * page or redraws, and refreshItems turns currentPage into tagged items, stores them in
 * transactions and updates the action bar. loadAllowed is the shared load guard: it is cleared
 * before a load is launched and set again by LoadTransactionsPage once a fetch returns.
 * onDestroyView stops what initializeRx started and cancels the job that launched loads run under.
 */
package app.transactions2

import account.AccountFinder
import account.AccountObserver
import account.DeleteBankConnection
import account.TotalBalanceCalculator
import androidx.fragment.app.Fragment
import app.account.model.BankAccount
import app.account.subtype.BaseKey
import app.broadcast3.BroadcastStateHelper
import app.categories.RepositoryHolderB
import app.categories.TransactionCheckLimiter
import app.categories.TransactionListProvider
import app.categories.TransactionsContextStore
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.marker5.TransactionsRepositoryInterface
import app.lorsadex.AlvoLixViewModel
import app.rating2.RatingEvent
import app.receiver.ActionReceiver
import app.banking.cards.TransactionCardItem
import app.tracking2.TrackingOriginWriter
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import basemodels.Tagged
import app.categories.CategoriesRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTaggedTransactionItems
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTaggedTransactionItems_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTaggedTransactionItems_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsSearchParamsTitle
import disposables.DisposableBag
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.transactions5.CategoryApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import rating.holder.RatingEventSaver
import scheduling.Scheduler
import tracking.Tracker2
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class TransactionListPresenter(view: TransactionListContract, val mode: String?, val searchParams: TransactionSearchParams?) : BasePresenter<TransactionListContract>(view), TransactionListMvp, CoroutineScope {

    internal lateinit var res: ResourceProvider
    private lateinit var preferences: Scheduler

    private var stateHelper: BroadcastStateHelper? = null
    private var dialogs: ActionReceiver? = null
    internal lateinit var transactionsGateway: RepositoryHolderB
    internal lateinit var getTransactionsSearchParamsTitle: GetTransactionsSearchParamsTitle
    internal lateinit var transactionsStore: TransactionListProvider
    lateinit var getTransactions: TransactionsContextStore
    private lateinit var getTaggedTransactionItems: GetTaggedTransactionItems
    private lateinit var trackRatingEvent: RatingEventSaver
    lateinit var saveTrackingOrigin: TrackingOriginWriter
    private lateinit var accountRepo: AccountObserver
    private lateinit var statusRepo: DeleteBankConnection
    lateinit var canCheckTransaction: TransactionCheckLimiter
    lateinit var transactionsRepositoryInterface: TransactionsRepositoryInterface
    lateinit var categoriesRepositoryInterface: CategoriesRepository
    lateinit var getBankAccount: AccountFinder
    lateinit var trendsManager: TrendsManager
    lateinit var tracker: Tracker2
    /**
     * Random per instance; passed as the key to accountRepo.subscribe in initializeRx and to
     * statusRepo.unsubscribe in onDestroyView.
     */
    private val requestId = UUID.randomUUID()
    /**
     * False while a page load is in flight, so getData and loadMoreIfNeeded do not start a second
     * one.
     */
    var loadAllowed = true

    private val disposables = DisposableBag()

    // parent job of the coroutines launched by this presenter
    private var job = kotlinx.coroutines.Job()

    /**
     * Items from the last refreshItems call; its size sets the load-more threshold and its
     * emptiness decides whether a search counts as a first result.
     */
    val transactions = mutableListOf<Tagged>()

    /**
     * Main dispatcher so launched loads can call the view directly; adding job lets onDestroyView
     * cancel them all at once.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Null until LoadTransactionsPage stores the first fetched page; refreshItems and both load
     * checks read it.
     */
    var currentPage: TransactionResult? = null

    /**
     * Assigns every lateinit field of this class; each cast throws ClassCastException if the
     * component provides another type.
     */
    init {
        lateinit var app: MainApplication

        app = MainApplication.instance
        val appComponent = AppUtils.getAppComponent() as FeatureComponent
        val categoriesRepositoryInterface = appComponent.categoriesRepositoryProvider.get()
        val userRepository = appComponent.userRepositoryProvider.get()

        getBankAccount = appComponent.createClassFilter()
        trendsManager = appComponent.trendsManagerProvider.get() as TrendsManager
        val alvoLixViewModel = appComponent.alvoLixViewModelProvider.get()
        tracker = appComponent.trackerProvider.get()

        res = appComponent.resourceProvider.get()
        preferences = appComponent.schedulerProvider.get() as Scheduler
        transactionsGateway = appComponent.createPreferencesRepository()
        getTransactionsSearchParamsTitle = GetTransactionsSearchParamsTitle(
                appComponent.userRepositoryProvider.get(),
                TotalBalanceCalculator(appComponent.createSuperFilter(), appComponent.createFinalFilter()),
                appComponent.createClassFilter(),
                appComponent.alvoLixViewModelProvider.get() as AlvoLixViewModel?,
                appComponent.createBankAccountsRepository(),
                appComponent.createCommandHandler()
        )
        transactionsStore = TransactionListProvider(appComponent.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
        getTransactions = appComponent.createTransactionsApi()

        // The ad type is injected through apply before the use case is stored, so it is in place
        // before refreshItems calls performNow.
        getTaggedTransactionItems = GetTaggedTransactionItems_Factory.newInstance(
                appComponent.categoriesRepositoryProvider.get(),
                appComponent.userRepositoryProvider.get(),
                appComponent.createBankAccountsRepository(),
                appComponent.createCommandHandler(),
                appComponent.createClassFilter())
                .apply { GetTaggedTransactionItems_MembersInjector.injectGetAdType(this, appComponent.createAdRepository()) }

        trackRatingEvent = appComponent.createFeatureFlagsRepository()
        saveTrackingOrigin = appComponent.createContactsRepository()
        accountRepo = appComponent.createAbstractFilter()
        statusRepo = appComponent.createProtectedFilter()
        canCheckTransaction = appComponent.createTransactionsRepository()
        transactionsRepositoryInterface = appComponent.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface
        // this. is required because the local val of the same name declared above shadows the
        // property.
        this.categoriesRepositoryInterface = appComponent.categoriesRepositoryProvider.get()
    }

    override fun getData() {
        val hideLoading = true
        // true shows the loading indicator; refreshItems passes false to hide it.
        view.onLoad(hideLoading)
        when (mode) {
            "SEARCH" -> {
                view.listener?.displayAccountMenu(null)
                view.listener?.displaySearchMenu(false)
            }
            "PENDING" -> {
                view.listener?.displayAccountMenu(null)
                view.listener?.displaySearchMenu(true)
            }
            else -> {
                view.listener?.displayAccountMenu(searchParams?.accountId)
                view.listener?.displaySearchMenu(true)
            }
        }

        // The first page loads only when none is held and no load is running. The guard is cleared
        // before launching, so a repeated getData during the fetch falls to refreshItems, which
        // does nothing while currentPage is null. If mode or searchParams is null, no load starts
        // and the guard stays false.
        if (currentPage == null && loadAllowed) {
            loadAllowed = false
            val mode = mode
            val searchParams = searchParams
            if (mode != null && searchParams != null) {
                // Runs in this presenter's scope, so on the main thread and cancelled by
                // onDestroyView.
                launch { LoadTransactionsPage(this@TransactionListPresenter, mode, searchParams)() }
            }
        } else {
            refreshItems()
        }
    }

    fun showTransaction(transactionId: String) {
        view.openTransactionDetail(transactionId)
    }

    /**
     * Does nothing unless a page, searchParams and mode are all present.
     */
    fun refreshItems() {
        val page = currentPage
        val mode = mode
        val searchParams = searchParams
        if (page != null && searchParams != null && mode != null) {
            val newItems = getTaggedTransactionItems.performNow(page, searchParams, mode)

            // Checked before transactions is cleared, so the rating event is saved only when a
            // search shows card items after an empty list, not on each refresh.
            if (mode == "SEARCH" && newItems.any { it is TransactionCardItem } && transactions.isEmpty()) {

                trackRatingEvent.save(RatingEvent.SEARCH_WITH_RESULT_TO_OVERVIEW)
            }

            transactions.clear()
            transactions.addAll(newItems)

            val noBalance = newItems.isEmpty()

            view.showTransactions(newItems)

            // SEARCH clears the action bar, PENDING shows the deferred card title with the pending
            // amount, and any other mode uses the params title.
            when (mode) {
                "SEARCH" -> view.updateActionBar(null, null)
                "PENDING" -> {
                    val value = FinancialValue(searchParams.pendingTransactionsAmount).toString()
                    val string = res.getString(R.string.deferred_card_title)
                    view.updateActionBar(string, value)
                }
                else -> {
                    val title = getTransactionsSearchParamsTitle.performNow(searchParams)
                    // The first element is the title and the second the subtitle; e.g. a
                    // three-element list shows elements 0 and 1 and drops 2, a one-element list
                    // shows only a title, and null or empty clears the bar.
                    when {
                        title == null -> view.updateActionBar(null, null)
                        title.size >= 2 -> {
                            val value = title[0]
                            val string = title[1]
                            view.updateActionBar(value, string)
                        }
                        title.size == 1 -> {
                            val string = title[0]
                            view.updateActionBar(string, null)
                        }
                        else -> view.updateActionBar(null, null)
                    }
                }
            }

            val hideLoading = false
            view.onLoad(hideLoading)
        }
    }

    /**
     * E.g. with 50 items held, visibleItem 30 passes and 29 does not; with fewer than 20 items the
     * threshold is negative, so any position passes. A load also needs a page, an open guard and a
     * page holding fewer transactions than its visibleItems.
     */
    fun loadMoreIfNeeded(visibleItem: Int) {
        // start loading the next page when the user gets within 20 items of the end
        if (visibleItem >= transactions.size - 20
                && currentPage != null
                && loadAllowed
                && (currentPage?.transactions?.size ?: 0) < (currentPage?.visibleItems ?: 0)) {
            val mode = mode
            // mode is copied to a local so the non-null smart cast holds; the guard is cleared
            // before launching the next load.
            if (currentPage != null && (currentPage?.transactions?.size ?: 0) < (currentPage?.visibleItems ?: 0) && mode != null) {
                loadAllowed = false
                launchLoadMoreTransactions(mode)
            }
        }
    }

    /**
     * Listens while the list is shown: a changed transactions context reloads the page, an error is
     * shown, a removed account closes the screen (TransactionListCallback 0, 1, 2), and a new login
     * reloads the list (ActionReceiver kind 10).
     */
    fun initializeRx() {
        // The cast throws ClassCastException if the repository does not implement CategoryApi.
        val api = transactionsRepositoryInterface as CategoryApi
        // Held in disposables so onDestroyView can clear it.
        disposables.add(api.changedKeys.subscribe({ TransactionListCallback(this, 0)(it) }, { TransactionListCallback(this, 1)(it) }))
        accountRepo.subscribe(requestId) { TransactionListCallback(this, 2)(it) }
        // Kept in dialogs so onDestroyView can unregister the same receiver.
        dialogs = ActionReceiver(this, 10).also {
            LocalBroadcastManager.getInstance(res.context).registerReceiver(it, IntentFilter("ACTION_SUCCESSFUL_LOGIN"))
        }
    }

    /** Ends what initializeRx started, and the coroutines still running. */
    fun onDestroyView() {
        disposables.clear()
        statusRepo.unsubscribe(requestId)
        dialogs?.let { LocalBroadcastManager.getInstance(res.context).unregisterReceiver(it) }
        dialogs = null
        // job is not replaced, so any later launch in this scope is cancelled at once.
        job.cancel()
    }

    /**
     * A null localized message is logged as empty; the loading indicator is hidden.
     */
    fun showError(throwable: Throwable) {
        val message = throwable.localizedMessage.orEmpty()
        AppLogger.logger.error("Message : $message")
        val hideLoading = false
        view.onLoad(hideLoading)
    }

    companion object {
        /**
         * Finishes the hosting activity when searchParams names an account that is not found or
         * has a non-null type; without searchParams or an accountId nothing happens. The view cast
         * throws if the view is not a Fragment, and a fragment with no activity does nothing.
         */
        fun finishIfAccountRemoved(presenter: TransactionListPresenter, key: BaseKey) {
            var transactionsAccount: BankAccount? = null
            val searchParams = presenter.searchParams

            searchParams?.let {
                val accountId: String? = it.accountId
                accountId?.let {
                    val getBankAccount = presenter.getBankAccount
                    val accountId: String = it
                    transactionsAccount = getBankAccount.findAccount(accountId)
                }

                if (it.accountId != null && (transactionsAccount == null || transactionsAccount?.type != null)) {
                    (presenter.view as Fragment).activity?.finish()
                }
            }
        }

        /**
         * Gives outside callers such as ToggleCheckedTransaction the presenter's view.
         */
        fun viewOf(presenter: TransactionListPresenter): TransactionListContract {
            return presenter.view
        }
    }
}
