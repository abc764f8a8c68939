/*
 * Value holder for a category breakdown, made of per-category SummaryFilter rows plus optional
 * income and spending totals, with hand-written equals, hashCode and toString over all three
 * fields.
 */
package cyvivio

class CategoriesSummary {

    val categorySummaries: List<SummaryFilter>
    val incomesSummary: Double?
    val spendingsSummary: Double?

    constructor(
        categorySummaries: List<SummaryFilter>,
        incomes: Double?,
        spendings: Double?
    ) {
        // Constructor parameters incomes and spendings are stored as incomesSummary and
        // spendingsSummary.
        this.categorySummaries = categorySummaries
        this.incomesSummary = incomes
        this.spendingsSummary = spendings
    }



    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is CategoriesSummary) {

            // List equality compares element by element in order, so it depends on
            // SummaryFilter.equals.
            if (categorySummaries != other.categorySummaries) {
                return false
            }

            if (incomesSummary != other.incomesSummary) {
                return false
            }
            if (spendingsSummary != other.spendingsSummary) {
                return false
            }
            return true

        }

        return false
    }

    override fun hashCode(): Int {
        var result = categorySummaries.hashCode()
        // A null total hashes as 0; multiplying by 31 before each addition makes field order
        // affect the result.
        result = 31 * result + (incomesSummary?.hashCode() ?: 0)
        result = 31 * result + (spendingsSummary?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "CategoriesSummary(categorySummaries=$categorySummaries, incomesSummary=$incomesSummary, spendingsSummary=$spendingsSummary)"
    }
}
