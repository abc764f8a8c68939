package app.cell

/**
 * What a two-lines cell shows: a top text, a secondary text beside it and an optional bottom text.
 */
data class TwoLinesCellType(val topText: String, val secondaryText: String, val optionalText: String?)
