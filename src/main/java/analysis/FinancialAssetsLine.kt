/*
 * One titled line of financial asset text, with an optional color.
 */
package analysis

data class FinancialAssetsLine(
    val title: String,
    val detail: String,
    val color: Int? = null,
)
