/*
 * Drives the result screen of a payment order flow by publishing State values through a LiveData.
 * createOrder fills in a default label, creates the order against a redirect URL and authorizes
 * it, ending in PaymentOrderGenerated or UnexpectedError; loadResult fetches the running order and
 * maps its resolved status to a success, rejected or in-progress state. Both methods set Loading
 * first and set later states from viewModelScope coroutines. The repository is cast to
 * SepaPaymentOrderRepository throughout, and its shared order state also feeds tracking properties
 * and the bank connection sync. inject must run before any other call, since every dependency is
 * lateinit.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.peltatix.AuthenticationMode
import app.dorsavik.ProviderResolver
import app.dialog.ResourceProvider
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.sepa.SepaPaymentOrderRepository
import app.tracking3.PropertyKeys
import app.text.CommonUtils
import account.GetBankConnections
import account.SynchronizeAccountGroup
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.account.PaymentType
import com.pelnenex.domain.order.InstantPaymentType
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.Tracker2
import app.order.OrderRepository
import orderstatus.OrderStatusCode
import app.status.OrderStatusResolver
import logging.AppLogger

class TransferResultViewModel : ViewModel(), Injector {
    @Inject
    lateinit var orderRepository: OrderRepository
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var getAISPSessionProvider: ProviderResolver
    @Inject
    lateinit var synchronizeBankConnection: SynchronizeAccountGroup
    @Inject
    lateinit var getBankConnections: GetBankConnections
    @Inject
    lateinit var res: ResourceProvider
    @Inject
    lateinit var getOrderState: OrderStatusResolver

    private val state: MutableLiveData<State> by lazy { MutableLiveData<State>() }

    /**
     * Read-only view of the same LiveData that this class writes, so the screen can observe it but
     * not change it.
     */
    val observableState: LiveData<State> = state

    /**
     * Runs only after a successful order. It keeps the connections whose id matches the order's
     * source or destination connection id and synchronizes each one in its own coroutine, so the
     * syncs run concurrently. A null connection list or null order state means nothing is
     * synchronized.
     */
    private fun initSmartSync() {
        getBankConnections.execute()?.run {
            filter { it.id == (orderRepository as SepaPaymentOrderRepository).state?.sourceBankConnectionId || it.id == (orderRepository as SepaPaymentOrderRepository).state?.destinationBankConnectionId }
                .forEach { connection ->
                    viewModelScope.launch { synchronizeBankConnection.synchronize(connection.id) }
                }
        }
    }

    fun showError(httpException: HttpException2? = null) {
        // setValue delivers to active observers at once, so they receive Loading and then the
        // error, even when the previous state was already an error.
        state.value = State.Loading
        state.value = State.UnexpectedError(httpException)
    }


    /**
     * If no running order is found, the state stays Loading. Only HttpException2 is mapped to
     * UnexpectedError.
     */
    fun loadResult(orderUuid: String) {
        state.value = State.Loading
        // viewModelScope runs on the main dispatcher, which is why state.value can be set inside
        // the coroutine.
        viewModelScope.launch {
                try {
                    val order = (orderRepository as SepaPaymentOrderRepository).getRunningOrder(orderUuid)

                    if (order != null) {
                        AppLogger.logger.log("PISP Flow - status : ${order.orderStatus}")
                        // The when is used as a value, so the compiler requires it to cover every
                        // OrderStatusCode returned by resolve.
                        state.value = when (getOrderState.resolve(order)) {
                            OrderStatusCode.SUCCESS -> {
                                trackPaymentResult(R.string.property_value_payment_result_success)
                                initSmartSync()
                                State.OrderSuccess(reference = order.id)
                            }
                            OrderStatusCode.REJECTED -> {
                                trackPaymentResult(R.string.property_value_payment_result_rejected)

                                State.OrderRejected(reference = order.id)
                            }
                            OrderStatusCode.IN_PROGRESS -> {
                                trackPaymentResult(R.string.property_value_payment_result_in_progress)

                                State.OrderInProgress(reference = order.id)
                            }
                        }
                    }
                } catch (httpException: HttpException2) {
                    AppLogger.logger.log("PISP Flow - http : $httpException")

                    state.value = State.UnexpectedError(httpException)
                }
            }
    }

    /**
     * The status label comes from the given string resource. The provider name and branch name
     * fall back to an empty string when the order state or payerSepa is null.
     */
    private fun trackPaymentResult(idRes: Int) {
        tracker.track(
            R.array.ViewPaymentResult,
            CommonUtils.toTrackingProperties(mapOf(
                CommonUtils.keyOf(PropertyKeys.statusKey) to CommonUtils.getString(idRes),
                CommonUtils.keyOf(PropertyKeys.providerNameKey) to ((orderRepository as SepaPaymentOrderRepository).state?.payerSepa?.providerName
                    ?: ""),
                CommonUtils.keyOf(PropertyKeys.providerBranchNameKey) to ((orderRepository as SepaPaymentOrderRepository).state?.payerSepa?.providerBranchName
                    ?: "")
            ))
        )
    }

    fun trackBankAuthentication(trackerEvent: Int, customAuthenticationMode: AuthenticationMode? = null) {
        val payementOrderState = (orderRepository as SepaPaymentOrderRepository).state
        val payerSepa = payementOrderState?.payerSepa
        // Example: EXPECTED gives PaymentType.INSTANT, while any other value, or a null state,
        // gives SINGLE.
        val expectedType = payementOrderState?.instantPaymentType == InstantPaymentType.EXPECTED
        val paymentType = if (expectedType) PaymentType.INSTANT else PaymentType.SINGLE
        tracker.track(
            trackerEvent, CommonUtils.toTrackingProperties(mapOf(
                CommonUtils.keyOf(PropertyKeys.typeOfTransferKey) to paymentType.label,
                CommonUtils.keyOf(PropertyKeys.providerNameKey) to (payerSepa?.providerName
                    ?: ""),
                CommonUtils.keyOf(PropertyKeys.providerBranchNameKey) to (payerSepa?.providerBranchName
                    ?: "")
            ).plus(
                CommonUtils.keyOf(PropertyKeys.bankAuthenticationTypeKey).let { key ->
                    (customAuthenticationMode ?: payementOrderState?.authenticationMode).let { authenticationMode ->
                        key to when (authenticationMode) {
                            // A non-null customAuthenticationMode overrides the mode stored in the
                            // order state. If both are null, or the mode is neither WEBVIEW nor
                            // APP2APP, the undefined label is sent.
                            AuthenticationMode.WEBVIEW -> CommonUtils.getString(R.string.property_value_webview)
                            AuthenticationMode.APP2APP -> CommonUtils.getString(R.string.property_value_app)
                            else -> CommonUtils.getString(R.string.property_value_undefined)
                        }
                    }
                }
            ).plus(
                CommonUtils.keyOf(PropertyKeys.apiKey) to CommonUtils.getString(R.string.property_value_pis)
            ))
        )
    }


    fun createOrder(defaultLabel: String) {
        state.value = State.Loading
        viewModelScope.launch {
            try {
                // A null or blank label is replaced with defaultLabel before the order is created.
                // If the state itself is null, the safe call skips the assignment.
                if ((orderRepository as SepaPaymentOrderRepository).state?.label.isNullOrBlank()) (orderRepository as SepaPaymentOrderRepository).state?.label = defaultLabel
                // The redirect is the app_host resource with an https scheme and the /oauth2/pisp
                // path appended.
                val redirectUrl = "https://${res.getString(R.string.app_host)}/oauth2/pisp"

                AppLogger.logger.log("PISP Flow - create order with redirectUrl : $redirectUrl")

                val order = orderRepository.createOrder(
                    redirectUrl = redirectUrl
                )
                // A null order ends the flow without an exception, so UnexpectedError carries no
                // HttpException2.
                if (order == null) {
                    AppLogger.logger.log("PISP Flow - createPaymentOrder : UnexpectedError state")

                    state.value = State.UnexpectedError()
                    return@launch
                }

                // A null result from authorize also ends in UnexpectedError without an exception.
                // Only HttpException2 is caught here, so any other exception propagates out of the
                // coroutine.
                val appToAppOptions = (orderRepository as SepaPaymentOrderRepository).authorize(order.id)
                if (appToAppOptions != null) {
                    AppLogger.logger.log("PISP Flow - authorizePaymentOrder : PaymentOrderGenerated state with appToAppOptions($appToAppOptions)")

                    state.value = State.PaymentOrderGenerated(appToAppOptions = appToAppOptions)
                } else {
                    AppLogger.logger.log("PISP Flow - authorizePaymentOrder : UnexpectedError state")
                    state.value = State.UnexpectedError()
                }
            } catch (httpException: HttpException2) {
                AppLogger.logger.log("PISP Flow - createOrder : UnexpectedError state")
                state.value = State.UnexpectedError(httpException)
            }
        }
    }

    fun viewModelCleared() {
        // Sets the Cleared state so observers can tell that the flow has ended.
        state.value = State.Cleared

    }

    /**
     * If appComponent is null, nothing is assigned, and reading any lateinit field afterwards
     * throws UninitializedPropertyAccessException. The status resolver is constructed directly
     * here rather than taken from the component.
     */
    override fun inject(appComponent: AppComponent?) {
        (appComponent as FeatureComponent?)?.apply {
            orderRepository = orderRepositoryProvider.get() as OrderRepository
            tracker = trackerProvider.get()
            getAISPSessionProvider = createAccountTransferMapper()
            synchronizeBankConnection = createSynchronizeBankConnection()
            getBankConnections = createGetBankConnections()
            res = resourceProvider.get() as ResourceProvider
            getOrderState = OrderStatusResolver()
        }
    }
}
