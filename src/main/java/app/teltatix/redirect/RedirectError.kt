package app.teltatix.redirect

/**
 * Why the bank redirect step can't go on: the bank's authorization options could not be had.
 */
enum class RedirectError {
    OPTIONS_UNAVAILABLE
}
