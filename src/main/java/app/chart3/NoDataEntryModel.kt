/*
 * Holds the text and text colour shown when a chart has no data.
 */
package app.chart3

data class NoDataEntryModel(
    val text: String = "No Data",
    val textColor: Int
)
