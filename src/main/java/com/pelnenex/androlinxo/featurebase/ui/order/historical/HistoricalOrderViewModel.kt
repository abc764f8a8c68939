/*
 * Loads past payment orders in batches and publishes every step as a State through one LiveData.
 * firstLoad emits FirstLoading, resets the repository's page counters, then calls loadMore, which
 * runs GetHistoricalOrder in viewModelScope. A non-empty batch goes through mapHistoricalOrder to
 * Loaded, an empty one to NoMoreItemToLoad, and an HttpException2 to ApiException. inject must run
 * first, since every dependency is a lateinit field.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper.HistoricalOrderMapper
import com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper.HistoricalPaymentMapper
import com.pelnenex.domain.order.PaymentOrder
import com.pelnenex.domain.payment.Payment
import kotlinx.coroutines.launch
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import javax.inject.Inject
import app.order.OrderRepository
import app.factory.PaymentsRepositoryInterface
import app.dialog.ResourceProvider
import app.sepa.SepaPaymentOrderRepository
import usecase.GetHistoricalOrder
import app.status.OrderStatusResolver

class HistoricalOrderViewModel : ViewModel(), Injector {

    companion object {
        /**
         * A batch smaller than this makes mapHistoricalOrder start another load at once.
         */
        private const val ORDER_DISPLAY_LIMIT = 5
    }

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var getHistoricalOrder: GetHistoricalOrder

    @Inject
    lateinit var historicalOrderMapper: HistoricalOrderMapper

    @Inject
    lateinit var paymentsRepository: PaymentsRepositoryInterface

    @Inject
    lateinit var historicalPaymentMapper : HistoricalPaymentMapper

    @Inject
    lateinit var res : ResourceProvider

    @Inject
    lateinit var getOrderState : OrderStatusResolver

    /**
     * Kept private so only this class can emit; observers read it through observableState. Values
     * are set with .value, which LiveData allows only on the main thread.
     */
    private val state: MutableLiveData<State> by lazy { MutableLiveData() }
    val observableState: LiveData<State> = state

    override fun inject(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    fun loadMore() {
        // viewModelScope runs on the main dispatcher, so the state assignments below are allowed.
        viewModelScope.launch {
            try {
                getHistoricalOrder.invoke().apply {
                    // An empty result is treated as the end of the history.
                    if (this.isNotEmpty())
                        mapHistoricalOrder(this)
                    else
                        state.value = State.NoMoreItemToLoad
                }
            } catch (ex: HttpException2) {
                // Only HttpException2 is caught; any other failure is not turned into a state.
                state.value = State.ApiException(ex)
            }
        }
    }


    private fun mapHistoricalOrder(orders: List<PaymentOrder>) {
        state.value = State.Loaded(historicalOrderMapper.map(orders,getOrderState,res))

        // The chain of loads ends only on an empty batch, an HttpException2 or a batch of at least
        // ORDER_DISPLAY_LIMIT orders; e.g. batches of 3 then 0 emit Loaded, then NoMoreItemToLoad.
        if (orders.size < ORDER_DISPLAY_LIMIT) {
            // not enough orders, load more
            loadMore()
        }
    }

    private fun mapHistoricalPayment(payments: List<Payment>) {
        state.value = State.Loaded(historicalPaymentMapper.map(payments, res))
        // Unlike orders, a short payment batch ends paging: 20 payments emit Loaded and then
        // NoMoreItemToLoad, with no further load.
        if(payments.size < 50) {
            state.value = State.NoMoreItemToLoad
        }
    }

    fun firstLoad() {
        state.value = State.FirstLoading

        // restart paging from the first page
        (orderRepository as SepaPaymentOrderRepository).let {
            it.currentPage = 0
            it.totalPages = 1
        }
        // only checks that the payments repository was injected
        paymentsRepository

        loadMore()
    }

    fun viewModelCleared() {
        // Only emits Cleared; it does not cancel a load in progress, whose result can replace this
        // state.
        state.value = State.Cleared
    }
}
