package app.payment

import app.factory.PaymentsRepositoryInterface

/**
 * Public holder: the transfer definition keeps the sent payment in the repository it holds.
 */
class ExtendedPaymentsHolder(
    val paymentsRepositoryInterface: PaymentsRepositoryInterface
)
