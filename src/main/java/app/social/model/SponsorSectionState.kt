package app.social.model

/** How the share screen shows the sponsor-code section: header only, with the code entry, or not at all. */
enum class SponsorSectionState {
    HEADER_ONLY,
    WITH_DESCRIPTION,
    HIDDEN
}
