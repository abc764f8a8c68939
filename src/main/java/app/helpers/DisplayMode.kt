package app.helpers

/**
 * How the savings-capacity tab shows its months: as a chart or as a list.
 */
enum class DisplayMode {
    Graph,
    List
}
