package app.social.model

/** How the referrals block of the share screen shows the user's referral count. */
enum class SponsorshipType {
    HIDDEN,
    NULL_REFERRALS,
    SINGULAR,
    PLURAL
}
