package inclusion

/** Which accounts a chart counts: those included in the savings capacity, or in the budget. */
enum class BankInclusionContext {
    SAVINGS_INCLUDED,
    BUDGET_INCLUDED,
}
