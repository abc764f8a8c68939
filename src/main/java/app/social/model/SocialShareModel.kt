package app.social.model

import app.account4.FragmentInjector

/**
 * Counts premium in days, unlike the sponsor and referral models, which count months.
 */
data class SocialShareModel(
    val state: FragmentInjector,
    val numberOfPremiumDays: Int
)
