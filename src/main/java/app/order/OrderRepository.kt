package app.order

import app.peltatix.AppToAppOptions
import com.pelnenex.domain.order.PaymentOrder
import payment.Order

/** The payment orders of the user over the payments API (app.sepa.SepaPaymentOrderRepository). */
interface OrderRepository {
    fun setOrder(order: Order)

    suspend fun authorize(redirectUrl: String?): AppToAppOptions?

    suspend fun getRunningOrder(uuid: String?): PaymentOrder?

    suspend fun createOrder(redirectUrl: String?): PaymentOrder?

    suspend fun getOrders(): List<PaymentOrder?>
}
