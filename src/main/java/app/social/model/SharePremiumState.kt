package app.social.model

/** How the premium block of the share screen shows the premium days a share earns. */
enum class SharePremiumState {
    EMPTY,
    DAYS,
    HIDDEN
}
