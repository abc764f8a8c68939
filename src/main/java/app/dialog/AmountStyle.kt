package app.dialog

/**
 * How an amount is coloured against its threshold (FinancialValue.formatColored).
 */
enum class AmountStyle {
    Neutral,
    ColoredBoth,
    ColoredIncome,
    ColoredExpense,
    ColoredHighBalance,
    PremiumSavings,
    SpendingBudgetDistance,
    Loan
}
