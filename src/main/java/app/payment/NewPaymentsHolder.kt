package app.payment

import app.factory.PaymentsRepositoryInterface

/**
 * Public holder, so callers can read the payments repository.
 */
class NewPaymentsHolder(
    val paymentsRepositoryInterface: PaymentsRepositoryInterface
)
