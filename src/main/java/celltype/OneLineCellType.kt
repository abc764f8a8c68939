package celltype

/**
 * What a one-line cell shows: a title on the left and a detail value on the right.
 */
data class OneLineCellType(val title: String, val detail: String)
