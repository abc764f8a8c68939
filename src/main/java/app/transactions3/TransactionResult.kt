package app.transactions3

/**
 * Every field defaults to empty or zero, so it can be built without arguments.
 */
data class TransactionResult (
    var loadedTransactions: ArrayList<Any> = ArrayList(),
    var availableItems: Int = 0,
    var visibleItems: Int = 0,
    var totalCredits: Double = 0.0,
    var totalDebits: Double = 0.0
)
