/*
 * Carries the outcome of applying one category to many transactions, which ActivityCallback uses
 * to finish the screen or offer a retry.
 */
package app.braberen

/**
 * The defaults describe a successful result with a count of zero and no category id.
 */
data class BrabeRenMassCategoriesInfo
(val catIdApplied: Long? = null,
 val fromMoveMode: Boolean? = false,
 val numberCategorizedTransactionsApplied: Int? = 0,
 val error: Boolean? = false
) {
    override fun toString(): String {
        return "BrabeRenMassCategoriesInfo(catIdApplied=$catIdApplied, fromMoveMode=$fromMoveMode, numberCategorizedTransactionsApplied=$numberCategorizedTransactionsApplied, error=$error)"
    }
}
