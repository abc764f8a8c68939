/*
 * Drives a transactions widget by turning fetched transaction results into rows pushed through
 * widgetData to the TransactionsView it creates. initTransactionsWidget must run first: it injects
 * the lateinit dependencies, subscribes to repository change notifications and registers on
 * EventBus. onDisplay stores the search parameters and context and fetches in a coroutine, while
 * loadMoreIfNeeded, change notifications and view-list events reuse that stored state to refresh
 * the rows. isRequestInProgress keeps fetches from overlapping. Clicks are turned into MainOutput
 * launch requests sent to the result subject.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import ads.AdClickTarget
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import app.categories.CategoriesRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsMapper
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus
import disposables.DisposableBag
import app.model2.ItemList
import app.injection.FeatureComponent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import basemodels.Tagged
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.alvolix.AlvoLixFetcher
import app.dialog.ResourceProvider
import extensions.applySchedulers
import scheduling.Scheduler
import io.reactivex.subjects.BehaviorSubject
import app.tracking.EventCategory
import tracking.Tracker2
import app.banking.cards.MessageCardItem
import app.banking.cards.TagThreeEntry
import app.banking.cards.TransactionCardItem
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import app.categories.RepositoryHolderB
import app.categories.TransactionListProvider
import app.categories.TransactionsContextStore
import user.UserRepository
import app.launch.AppUtils
import app.launch.EditorHelpers

class TransactionsViewModel : TransactionsView.Events, TransactionsView.Get, CoroutineScope {
    /**
     * Holds the change-notification subscription made in initTransactionsWidget; onClear empties
     * it.
     */
    private var compositeDisposable = DisposableBag()

    /**
     * Parent of every coroutine launched here; onClear cancels it, and onDisplay swaps in a fresh
     * Job, since a cancelled Job does not run newly launched children.
     */
    private var job: Job = Job()

    /**
     * Coroutines run on the main dispatcher, so the flags, cached state and widgetData are changed
     * from the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // DI

    @Inject
    lateinit var getTransactionsMapper: GetTransactionsMapper

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var getFilteredViewIds: AlvoLixFetcher

    @Inject
    lateinit var getTransactions: TransactionsContextStore

    @Inject
    lateinit var loadMoreTransactions: RepositoryHolderB

    @Inject
    lateinit var observeTransactionsUpdates: TransactionListProvider

    @Inject
    lateinit var scheduler: Scheduler

    @Inject
    lateinit var categoriesRepositoryInterface: CategoriesRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * A BehaviorSubject replays the latest row list to a view that subscribes late.
     */
    private val widgetData = BehaviorSubject.create<TransactionsView.TransactionsWidgetData>()
    /**
     * Receives navigation requests; while it is null, the safe-call onNext drops every click
     * output.
     */
    private var result: BehaviorSubject<in MainOutput>? = null
    /**
     * Passed unchanged to the created view and to the mapper on every showData call.
     */
    private var key: String = ""

    /**
     * Identifies the cached transaction list; it stays null until the first onDisplay and is reset
     * by onClear.
     */
    private var transactionsContext: String? = null
    private var transactionSearchParams: TransactionSearchParams? = null
    private var transactionResult: TransactionResult? = null

    /**
     * Looks up the cached list for the current context, takes the first transaction with this id
     * and pairs it with its category; returns null if there is no context, no cache or no match.
     */
    override fun getTransactionModel(id: String): Tagged? {
        val context = transactionsContext ?: return null
        return getTransactions.getTransactionsByContext(context)
                ?.transactions
                ?.firstOrNull { it.id == id }
                ?.let { transactionInfo ->
                    TransactionCardItem(
                            transactionInfo,
                            categoriesRepositoryInterface.findCategory(transactionInfo.categoryId)
                    )
                }
    }

    /**
     * Performs the injection, so calling other members first would touch uninitialised lateinit
     * fields.
     */
    override fun initTransactionsWidget(key: String, result: BehaviorSubject<in MainOutput>?): TransactionsView {
        val appComponent = AppUtils.getAppComponent() as FeatureComponent
        appComponent.inject(this)

        this.result = result

        // Lets onViewsChanged receive ItemList events; onDestroy unregisters, so each init should
        // be matched by one onDestroy.
        EventBus.getDefault().register(this)

        // The error handler is empty, so a failing change stream stops refreshes without any
        // visible row.
        observeTransactionsUpdates.observeChanges()
                .applySchedulers(scheduler)
                .subscribe(
                        { context ->
                            if (transactionsContext != null && transactionsContext == context) {
                                // Refreshes only when the notified context equals the current one;
                                // notifications for other contexts, or any before onDisplay, are
                                // ignored.
                                transactionResult = getTransactions.getTransactionsByContext(context as String)
                                showData(transactionResult)
                            }
                        },
                        { }
                )
                ?.let { compositeDisposable.add(it) }

        this.key = key
        return TransactionsView(widgetData, this, key)
    }

    override fun onRowClick(transactionId: String) {
        // With no context yet, the click does nothing.
        transactionsContext?.let {
            val map = hashMapOf(
                    "PARAM_TRANSACTION_ID" to transactionId,
                    "PARAM_TRANSACTION_CONTEXT" to it
            )
            AppLogger.log("transactionId: $map")
            // Cleared again by onClear.
            isTransactionDetailDisplay = true
            result?.onNext(
                    MainOutput.LaunchActivity(
                            TransactionDetailActivity::class.java,
                            map
                    )
            )
        }
    }

    override fun onDeferredCardClick(pendingTransactionsAmount: Double) {
        // Works on a copy so the widget's own stored parameters stay as they are; the copy is
        // narrowed to pending and other statuses with no exclusions, e.g. an amount of 12.5 is
        // carried to the list screen under the fixed context "PENDING".
        val params = transactionSearchParams?.copy()
        if (params != null) {
            params.pendingTransactionsAmount = pendingTransactionsAmount
            params.includedStatuses = arrayListOf(TransactionStatus.PENDING, TransactionStatus.OTHER)
            params.excludedStatuses = null
            hashMapOf(
                    "PARAM_TRANSACTION_SEARCH_PARAMS" to params,
                    "PARAM_TRANSACTION_CONTEXT" to "PENDING"
            )
                    .let {
                        result?.onNext(
                                MainOutput.LaunchActivity(
                                        TransactionsListActivity::class.java,
                                        it
                                )
                        )
                    }
        }
    }

    /**
     * Cancelling the job makes running fetches end with CancellationException, which onDisplay
     * handles without showing an error row.
     */
    override fun onClear() {
        transactionResult = null
        transactionSearchParams = null
        transactionsContext = null
        compositeDisposable.clear()
        job.cancel()
        isRequestInProgress = false
        isTransactionDetailDisplay = false
    }

    override fun onDestroy() {
        onClear()
        EventBus.getDefault().unregister(this)
    }

    override fun onPremiumOrPelnenexAdClick(type: AdClickTarget?) {
        // Tracking happens only for a non-null type, but the premium launch below is emitted
        // either way.
        if (type != null) {
            tracker.trackWithOptions(
                    R.array.SubmitPremiumBanners,
                    StrictStringMap<Any?>().apply {
                        putAll(
                                hashMapOf(
                                        EditorHelpers.getStringById(PropertyKeys.originKey) to res.getString(R.string.property_value_all_transactions),
                                        EditorHelpers.getStringById(PropertyKeys.nameKey) to when (type) {
                                            AdClickTarget.CUSTOM_CATEGORIES -> res.getString(R.string.property_value_custom_categories)
                                            AdClickTarget.PGC -> res.getString(R.string.property_value_pgc)
                                            AdClickTarget.FORECAST -> res.getString(R.string.property_value_forecast)
                                            AdClickTarget.SEARCH -> res.getString(R.string.property_value_search)
                                            AdClickTarget.GROUPS -> res.getString(R.string.property_value_groups)
                                            AdClickTarget.UNDEFINED -> res.getString(R.string.property_value_undefined)
                                        }
                                )
                        )
                    }
            )
        }
        result?.onNext(
                MainOutput.LaunchInApp(EventCategory.PREMIUM, emptyMap())
        )
    }

    /**
     * Reloads the widget with the stored parameters whenever an ItemList event arrives.
     */
    @Subscribe
    fun onViewsChanged(event: ItemList) {
        // targetViewIds is refreshed only with the AlvoLix permission; otherwise the
        // previous ids are kept for the reload.
        transactionSearchParams?.apply {
            if (userRepository.hasPermission(Feature.AlvoLix))
                targetViewIds = getFilteredViewIds.viewFilter().filterNotNull()
        }
        // Both parameters and context must already be stored, so events before the first onDisplay
        // cause no reload.
        run {
            transactionSearchParams?.apply {
                transactionsContext?.let { context ->
                    onDisplay(this, context)
                }
            }
        }
    }

    override fun loadMoreIfNeeded() {
        transactionResult?.run {
            // Loads another page only while fewer transactions are loaded than visibleItems, e.g.
            // 20 loaded against 50 visible triggers a load and 50 against 50 does not; the flag
            // prevents overlapping requests.
            if (!isRequestInProgress && transactions.size < visibleItems) {
                transactionsContext?.let { context ->
                    isRequestInProgress = true

                    launch {
                        try {
                            val result = loadMoreTransactions
                                    .transactionsRepository
                                    .loadMoreTransactions(context)

                            // The flag is cleared before showing rows, and in the catch as well,
                            // so a failed page does not block later loads.
                            isRequestInProgress = false

                            // The page result is displayed but not stored; transactionResult
                            // changes only through onDisplay and change notifications.
                            showData(result)
                        } catch (ex: Throwable) {
                            isRequestInProgress = false
                        }
                    }
                }
            }
        }
    }

    private var isRequestInProgress = false
    private var isTransactionDetailDisplay: Boolean = false

    override fun onDisplay(
            transactionSearchParams: TransactionSearchParams,
            transactionsContext: String
    ) {
        // When a request is running, no new fetch starts, yet the parameters and context below are
        // still stored for later refreshes.
        if (!isRequestInProgress) {
            // A placeholder row is shown at once and replaced when the fetch ends.
            displayData(arrayListOf(TagThreeEntry()))

            isRequestInProgress = true

            if (job.isCancelled) {
                job = Job()
            }

            launch {
                try {
                    val result = getTransactions.fetchTransactions(transactionsContext, transactionSearchParams)

                    transactionResult = result

                    // Stores the result before mapping so getTransactionModel and loadMoreIfNeeded
                    // can use it.
                    showData(transactionResult)

                    isRequestInProgress = false
                } catch (e: Throwable) {
                    isRequestInProgress = false
                    // A failed load replaces the loading row by an error row; a cancelled one shows none.
                    if (e !is CancellationException) displayData(arrayListOf(MessageCardItem(res.getString(R.string.error_unknown))))
                }
            }
        }

        // The launched block is queued on the main dispatcher, so when it maps rows these fields
        // normally already hold the new values.
        this.transactionsContext = transactionsContext
        this.transactionSearchParams = transactionSearchParams
    }

    /**
     * Maps with the current parameters, context and key and drops null rows; a null result leaves
     * the rows shown unchanged.
     */
    private fun showData(transactionResult: TransactionResult?) {
        transactionResult?.let {
            displayData(getTransactionsMapper.performNow(it, transactionSearchParams, transactionsContext, key).filterNotNull())
        }
    }

    /**
     * Every emission replaces the whole row list shown by the view.
     */
    private fun displayData(transactionsItem: List<Tagged>) {
        widgetData.onNext(TransactionsView.TransactionsWidgetData(transactionsItem))
    }
}
