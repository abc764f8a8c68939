package app.snackbar

/**
 * The element at the end of a snackbar: none, an icon, a button, or an activity link.
 */
enum class ChallengeState {
    NONE,
    ICON,
    BUTTON,
    ACTIVITY
}
