/*
 * Holds a payments repository for handing on as one dependency.
 */
package app.payment

import app.factory.PaymentsRepositoryInterface

class StaticPaymentsHolder(val paymentsRepositoryInterface: PaymentsRepositoryInterface)
