package app.dialog

/**
 * Where an amount is shown; FinancialValue formats it by this context (Default, ordinal 0, rounds
 * to whole units when the RoundedAmounts preference is on).
 */
enum class AmountContext {
    Default,
    TransactionsList,
    Forecast,
    Loan,
    Payment
}
