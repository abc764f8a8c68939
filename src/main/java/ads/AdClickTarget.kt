package ads

/**
 * What an advertising card of the app opens when tapped; BaseEncoder.toCategory maps the card's
 * tag 0..4 to the first five.
 */
enum class AdClickTarget {
    CUSTOM_CATEGORIES,
    GROUPS,
    PGC,
    FORECAST,
    SEARCH,
    UNDEFINED
}
