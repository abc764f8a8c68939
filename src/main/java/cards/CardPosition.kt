package cards

/**
 * Where a cell sits in a card: alone, or first, in the middle or last of several.
 */
enum class CardPosition {
    UNIQUE,
    FIRST,
    CENTER,
    LAST
}
