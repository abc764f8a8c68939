/*
 * Shows a list of transactions in a RecyclerView, fed by an Rx stream of widget data, and reacts
 * to display-preference changes and to check taps on rows. The constructors fill the injected
 * repositories and tracker, and set a vertical linear layout. setWidget then supplies the view
 * model, the preferences and the data stream, and each emission is applied to the adapter's list
 * on the main thread. Attaching and detaching register and unregister the preference listener, and
 * detaching also drops the stream subscriptions. Coroutines run on Dispatchers.Main under one
 * shared job, and check taps pass through a limiter and the repository before the row is updated
 * and a tracking event is sent.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import app.launch.AppUtils
import app.text.CommonUtils

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

import tracking.Tracker2
import app.banking.cards.TransactionCardItem
import app.categories.TransactionCheckLimiter
import app.injection.FeatureComponent
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import app.premium.PremiumDialog
import app.categories.CategoriesRepository
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import app.marker5.TransactionsRepositoryInterface
import app.text.CommonUtils.getStringRes
import basemodels.Tagged
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sentinels.PremiumDialogType
import kotlin.coroutines.CoroutineContext

class TransactionsLayout : RecyclerView, TransactionsAdapterListener,
    CoroutineScope,
    SharedPreferences.OnSharedPreferenceChangeListener {

    constructor(context: Context) : super(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private var transactionsViewModel: TransactionsViewModel? = null
    private var preferences: Observer? = null
    /**
     * Parent job of every coroutine started here, since coroutineContext joins it with the main
     * dispatcher.
     */
    private val job: CompletableJob = Job()
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    lateinit var transactionsRepositoryInterface: TransactionsRepositoryInterface
    lateinit var canCheckTransaction: TransactionCheckLimiter
    lateinit var tracker: Tracker2
    lateinit var categoriesRepositoryInterface: CategoriesRepository
    var transactionsView: TransactionsView? = null
    /**
     * Every constructor calls this, so the lateinit fields are set before any other method reads
     * them; the cast throws if the app component is not a FeatureComponent.
     */
    private fun init() {
        val component = AppUtils.getAppComponent() as FeatureComponent
        TransactionsLayout_MembersInjector.injectCanCheckTransaction(
            this,
            component.createTransactionsRepository()
        )
        TransactionsLayout_MembersInjector.injectTracker(
            this,
            component.trackerProvider.get()
        )
        TransactionsLayout_MembersInjector.injectTransactionsRepositoryInterface(
            this,
            component.transactionsRepositoryProvider.get()
        )
        TransactionsLayout_MembersInjector.injectCategoriesRepositoryInterface(
            this,
            component.categoriesRepositoryProvider.get()
        )
        val layoutManager = LinearLayoutManager(context)
        setLayoutManager(layoutManager)
    }

    override fun onAttachedToWindow() {
        AppLogger.log("Widget: onAttachedToWindow")
        super.onAttachedToWindow()
        // preferences stays null until setWidget runs, so if setWidget is called after attaching,
        // the listener is not registered until the next attach; any Observer that is not a
        // SharedPreferencesStore makes the cast throw.
        preferences?.let {
            (it as SharedPreferencesStore).register(this)
        }
    }

    override fun onDetachedFromWindow() {
        AppLogger.log("Widget: onDetachedFromWindow")
        super.onDetachedFromWindow()
        preferences?.let {
            (it as SharedPreferencesStore).unregister(this)
        }
        // clear disposes the data subscription but keeps the container usable, so after
        // re-attaching, no data arrives until setWidget subscribes again.
        compositeDisposable.clear()
    }

    /**
     * The adapter is created on the first delivery of data, with this layout as its listener for
     * check taps.
     */
    private fun refreshList(listTransactions: List<Tagged>) {
        if (adapter == null) {
            adapter = TransactionsAdapter(
                context,
                transactionsView?.eventHandler, this
            )
        }
        // Runs as a posted main-thread coroutine that replaces the whole list and rebinds every
        // row; a delivery of 3 items after an earlier one of 5 leaves exactly those 3.
        launch {
            (adapter as? TransactionsAdapter)?.transactions?.let { transactions ->
                transactions.clear()
                transactions.addAll(listTransactions)
            }
            val llm = layoutManager as LinearLayoutManager
            adapter?.notifyDataSetChanged()
        }
    }

    private fun applyWidgetData(classFrom: TransactionsLayout, widgetData: TransactionsView.TransactionsWidgetData?) {
        // A null payload or a null transaction list leaves the current rows unchanged.
        widgetData?.let { data ->
            data.transactions?.let {
                classFrom.refreshList(it.toMutableList())
            }
        }
    }

    fun setWidget(
        transactionsViewModel: TransactionsViewModel? = null,
        transactionsView: TransactionsView,
        preferences: Observer?
    ) {
        this.transactionsViewModel = transactionsViewModel
        this.preferences = preferences
        this.transactionsView = transactionsView

        // The empty error handler ends the subscription without any action, after which no further
        // data reaches the list.
        transactionsView.widgetData.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { applyWidgetData(this, it) },
                { }
            )?.apply {
                compositeDisposable.add(this)
            }
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only these two keys rebind every row; changes to any other key are ignored.
        when (key) {
            "StealthMode", "RoundedAmounts" -> launch {
                (adapter as? TransactionsAdapter)?.refreshAllItems()
            }
        }
    }

    fun refreshItem(itemId: String) {
        launch {
            // Only a result that is a TransactionCardItem updates its row; a null result or any
            // other type changes nothing.
            transactionsViewModel?.getTransactionModel(itemId)?.let {
                val transactionAdapterItem = it as? TransactionCardItem
                transactionAdapterItem?.let { item ->
                    ((adapter as? TransactionsAdapter))?.run { updateTransaction(item) }
                }
            }
        }
    }

    override fun onCheckClicked(transactionInfo: TransactionInfo, position: Int) {
        launch {
            var canCheck = false
            try {
                val transactionId = transactionInfo.id
                // The limiter decides whether the user may toggle the check state; when it
                // refuses, the premium dialog is shown instead.
                canCheck = TransactionCheckLimiter.check(canCheckTransaction)

                // A transaction without an id also opens the dialog, even when the limiter allows
                // the check.
                if (!canCheck || transactionId == null) {
                    val premiumDialog =
                        PremiumDialog(
                            (context as FragmentActivity),
                            PremiumDialogType.CHECK_ASSETS)
                    premiumDialog.show()
                } else {
                    // The inverted state is sent, so a null checked value counts as unchecked and
                    // becomes true.
                    val success = transactionsRepositoryInterface.updateChecked(
                        transactionId,
                        transactionInfo.checked != true
                    )
                    if (success) {
                        // The local flag flips only after the repository reports success, so the
                        // row never shows a state that was not stored.
                        transactionInfo.checked = transactionInfo.checked != true

                        val categoryInfo =
                            categoriesRepositoryInterface.findCategory(transactionInfo.categoryId)
                        ((adapter as? TransactionsAdapter))?.updateTransaction(position, TransactionCardItem(transactionInfo, categoryInfo))
                    }
                }
            } catch (e: Throwable) {
                // Any failure in the steps above ends the coroutine, so no tracking event is sent.
                return@launch
            }
            try {
                // A check that was not allowed is reported as the popup action
                val checked = if (canCheck) transactionInfo.checked else null
                // For example, when the check is allowed and false turns into true, the action is
                // check; when the limiter refuses, it is popup; and when a null value could not be
                // stored, it also stays popup.
                tracker.trackWithOptions(R.array.SubmitCheckTransaction, StrictStringMap<Any?>().apply {
                    putAll(hashMapOf(
                        CommonUtils.keyOf(PropertyKeys.actionKey) to when (checked) {
                            null -> getStringRes(R.string.property_value_action_popup)
                            true -> getStringRes(R.string.property_value_action_check)
                            else -> getStringRes(R.string.property_value_action_uncheck)
                        },
                        CommonUtils.keyOf(PropertyKeys.typeKey) to getStringRes(R.string.property_value_type_swipe)
                    ))
                })
            } catch (e: Throwable) { }
        }
    }
}
