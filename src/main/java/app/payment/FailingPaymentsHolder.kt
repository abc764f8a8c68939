/*
 * Passes a payments repository along as a single constructor dependency.
 */
package app.payment

import app.factory.PaymentsRepositoryInterface

class FailingPaymentsHolder(
    val paymentsRepositoryInterface: PaymentsRepositoryInterface,
)
