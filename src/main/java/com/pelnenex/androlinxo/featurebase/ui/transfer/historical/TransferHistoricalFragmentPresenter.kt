/*
 * Presents the transfer history and holds a main-thread coroutine scope: onCreateView recreates
 * its Job and onDestroyView cancels it. The presenter listens on the default EventBus from
 * registerEventBus until onDestroyView. It turns payments into the flat row list the view
 * displays. initModels builds the first page, with on-going payments under one header labelled
 * defaultTextOnGoing and the rest under a PaymentDateModel header at each change of date.
 * appendModels then extends that same list, so it may run only after initModels has left a payment
 * in it.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentDateModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentModel
import app.helpers.MainApplication
import app.injection.FeatureComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.launch.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.payment.TryMarker
import results.ResultBase
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class TransferHistoricalFragmentPresenter(view: TransferHistoricalFragmentContract.View, private val defaultTextOnGoing: String) : BasePresenter<TransferHistoricalFragmentContract.View>(view), TransferHistoricalFragmentContract.Actions, CoroutineScope {
    private var currentPage = 0
    private var endOfList = false
    @Inject
    lateinit var getPayments: TryMarker

    private var loading = false
    @Inject
    lateinit var session: Session

    /**
     * These are the rows built for the view: initModels replaces this list, and appendModels grows
     * it in place and returns it.
     */
    private var previousIBaseModels: MutableList<Tagged> = mutableListOf()
    /**
     * coroutineContext reads this on every access, so coroutines launched after onCreateView swaps
     * it in belong to the new job and are cancelled in onDestroyView.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    override fun onCreateView() {
        // Start a new job
        job = Job()
    }

    override fun onDestroyView() {
        // get rid of the previous job
        job.cancel()
        // unregister EventBus
        unregisterEventBus()
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this for each posted ResultBase while the presenter is registered; with no
     * thread mode given, it runs on the posting thread.
     */
    @Subscribe
    fun onInitiatePaymentUpdateEvent(event: ResultBase) {
    }

    override fun getData() {
    }

    override fun initHistorical() {
        loading = true
        currentPage = 1
    }

    /**
     * Only the exact status CREATED counts as on-going, the same test PaymentViewHolder uses to
     * hide a row's details.
     */
    private fun isOnGoing(paymentModel: PaymentModel): Boolean {
        return paymentModel.payment.status == "CREATED"
    }

    override fun onScrolled(visibleItemCount: Int, totalItemCount: Int, firstVisibleItemPosition: Int) {
    }

    /**
     * The list must be non-empty with a PaymentModel last, or the first line throws. A header is
     * added only when the date changes, so a page continuing the last shown day gets none. For
     * example, if the last row is dated 12/03 and the new payments are 12/03 and 11/03, the rows
     * added are payment, header 11/03, payment.
     */
    private fun appendModels(nextPayments: List<PaymentModel>): List<Tagged> {
        var lastOldDate = (previousIBaseModels[previousIBaseModels.size - 1] as PaymentModel).date
        val tmpModels = mutableListOf<Tagged>()
        val newPayments = nextPayments.sortedDescending()
        if (newPayments.isNotEmpty()) {
            val nbNewPayment = newPayments.size
            for (i in 0 until nbNewPayment) {
                if (lastOldDate != newPayments[i].date) {
                    lastOldDate = newPayments[i].date
                    val dateModel = PaymentDateModel(lastOldDate)
                    tmpModels.add(dateModel)
                }
                val payment = newPayments[i]
                tmpModels.add(payment)
            }
        }
        // initModels returned this same list instance, so a caller still holding that result also
        // sees the appended rows.
        previousIBaseModels.addAll(tmpModels)
        return previousIBaseModels
    }

    /**
     * Example: on-going [A] and historical payments dated 05/03, 05/03, 04/03 give on-going
     * header, A, header 05/03, two payments, header 04/03, payment.
     */
    private fun initModels(onGoingPayments: List<PaymentModel>, firstPayments: List<PaymentModel>): List<Tagged> {
        var lastDate = ""
        val models = mutableListOf<Tagged>()
        if (onGoingPayments.isNotEmpty()) {
            // The on-going payments share a single header
            var firstInsert = false
            val onGoingPaymentsSorted = onGoingPayments.sortedDescending()
            for (i in onGoingPaymentsSorted.indices) {
                if (!firstInsert) {
                    firstInsert = true
                    models.add(PaymentDateModel(defaultTextOnGoing))
                }
                val payment = onGoingPaymentsSorted[i]
                models.add(payment)
            }
        }

        val firstPaymentsSorted = firstPayments.sortedDescending()

        if (firstPaymentsSorted.isNotEmpty()) {
            val nbHistoricalPayment = firstPaymentsSorted.size
            for (i in 0 until nbHistoricalPayment) {
                if (lastDate != firstPaymentsSorted[i].date) {
                    lastDate = firstPaymentsSorted[i].date
                    val dateModel = PaymentDateModel(lastDate)
                    models.add(dateModel)
                }

                val payment = firstPaymentsSorted[i]
                models.add(payment)
            }
        }
        previousIBaseModels = models
        return models
    }

    companion object {
        private const val MAX_PAYMENT_PER_PAGE = 50
        private const val MAX_ON_GOING_PER_PAGE = 200
    }

    init {
        // Dependencies are injected by hand from the application component
        val application = MainApplication.instance
        val appComponent = AppUtils.getAppComponent() as FeatureComponent
        // Both casts throw ClassCastException on another type; because this runs in init, the
        // lateinit fields are set before any other method.
        TransferHistoricalFragmentPresenter_MembersInjector.injectSession(this, appComponent.sessionProvider.get() as Session)
        TransferHistoricalFragmentPresenter_MembersInjector.injectGetPayments(this, TryMarker())
    }
}
