/*
 * Resets the repository's shared payment state to a new TransferPayment and a new RoutesCache. The
 * cast to PaymentsSettings throws for repositories that don't implement it.
 */
package app.payment

import app.factory.PaymentsRepositoryInterface
import app.bank.usecase.PaymentsSettings
import app.cache.RoutesCache
import app.currency.TransferPayment

class PaymentRoutesResetter(private val paymentsRepository: PaymentsRepositoryInterface) {

    fun invoke() {
        with(paymentsRepository as PaymentsSettings) {
            state.transferPayment = TransferPayment()
            state.other = RoutesCache()
        }
    }
}
