package app.payment

import app.bank.usecase.PaymentsSettings
import app.currency.TransferPayment
import app.factory.PaymentsRepositoryInterface

/**
 * Public holder, so callers can read the payments repository.
 */
class NewPaymentsHolder(
    val paymentsRepositoryInterface: PaymentsRepositoryInterface
) {
    /** The transfer being prepared, kept by the payments repository. */
    fun getCurrentTransferPayment(): TransferPayment =
        (paymentsRepositoryInterface as PaymentsSettings).state.transferPayment
}
