/*
 * Header with a title and optional description; withTitleOnly copies a header without its
 * description.
 */
package analysis

data class AnalysisHeaderData(val title: String, val description: String?) {

    companion object {
        fun withTitleOnly(header: AnalysisHeaderData) = AnalysisHeaderData(header.title, null)
    }
}
