package usecase

import app.order.OrderRepository
import com.pelnenex.domain.order.PaymentOrder

/** The next page of the user's finished payment orders (empty once every page is read). */
class GetHistoricalOrder(private val orderRepository: OrderRepository) {
    suspend operator fun invoke(): List<PaymentOrder> = orderRepository.getOrders().filterNotNull()
}
