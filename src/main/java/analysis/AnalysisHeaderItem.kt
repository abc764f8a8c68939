/*
 * Analysis list header item whose title and description may both be null.
 */
package analysis

data class AnalysisHeaderItem(
    val title: String?,
    val description: String?,
) : AnalysisItem
