package app.payment

import app.bank.usecase.PaymentsSettings

/**
 * Hands the main screen the payments repository, whose payment-success flag it reads and clears.
 */
class RedirectPaymentsHolder(val paymentsSettings: PaymentsSettings)
