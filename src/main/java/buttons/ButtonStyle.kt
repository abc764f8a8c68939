package buttons

/**
 * The colour scheme of a styled button (background, pressed state and text).
 */
enum class ButtonStyle {
    NEUTRAL,
    STANDARD,
    POSITIVE,
    NEGATIVE,
    PREMIUM,
    PREMIUM_WEALTH,
    POSITIVE_LITE,
    POSITIVE_DARK,
    POSITIVE_LITE_DARK
}
