package app.social.model

/**
 * state defaults to HIDDEN, so callers may give only the month count.
 */
data class SocialSponsorModel(
    val state: SponsorSectionState = SponsorSectionState.HIDDEN,
    val numberOfPremiumMonths: Int
)
