package app.social.model

import app.launch.AppUtils
/**
 * Carries the referral code together with referral and premium-month counts.
 */
data class SocialReferralModel(
    val state: AppUtils,
    val code: String,
    val numberOfReferrals: Int,
    val numberOfPremiumMonths: Int
)
