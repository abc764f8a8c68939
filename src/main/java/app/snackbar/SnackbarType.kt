package app.snackbar

/**
 * The kind of a snackbar message, which sets its colours.
 */
enum class SnackbarType {
    DEFAULT,
    INFO,
    SUCCESS,
    ERROR
}
