/*
 * Holds a title, an optional detail and an optional detail color; toString renders all three.
 */
package ui.text

data class TextValue(
    val title: String,
    val detail: String?,
    val detailColor: Int? = null
) {
    override fun toString(): String =
        "Text(title=$title, detail=$detail, detailColor=$detailColor)"
}
