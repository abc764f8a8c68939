/*
 * Holds one display row: a title, detail text and an optional color.
 */
package ui.lines

data class Line(
    val title: String,
    val detail: String,
    val color: Int?,
)
