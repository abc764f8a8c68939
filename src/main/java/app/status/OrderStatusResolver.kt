package app.status

import com.pelnenex.domain.order.OrderStatus
import com.pelnenex.domain.order.PaymentOrder
import orderstatus.OrderStatusCode

/** Reads a payment order's status as the result and history screens show it. */
class OrderStatusResolver {

    fun resolve(order: PaymentOrder): OrderStatusCode = when (order.orderStatus) {
        OrderStatus.AUTHORIZED, OrderStatus.CLOSED -> OrderStatusCode.SUCCESS
        OrderStatus.FAILED, OrderStatus.REJECTED, OrderStatus.EXPIRED -> OrderStatusCode.REJECTED
        OrderStatus.NEW -> OrderStatusCode.IN_PROGRESS
    }
}
