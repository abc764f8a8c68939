package app.social.model

/** The outcome of entering a sponsor code, as the share screen reports it. */
enum class SponsorCodeResult {
    SUCCESS,
    ERROR,
    SAME_CODE
}
