/*
 * Holds a sponsorship type and code with referral and premium-month counts.
 */
package app.social.model

data class SocialReferralModel(
    val type: SponsorshipType,
    val code: String,
    val numberOfReferrals: Int,
    val numberOfPremiumMonths: Int
)
