package app.payment

import app.factory.PaymentsRepositoryInterface

/**
 * The repository is private, so nothing outside can read it.
 */
class ExtendedPaymentsHolder(
    private val paymentsRepositoryInterface: PaymentsRepositoryInterface
)
