package app.social.model

import app.tracking.data.BaseEncoder

/**
 * state defaults to AlertViewHolder, so callers may give only the month count.
 */
data class SocialSponsorModel(
    val state: BaseEncoder = AlertViewHolder,
    val numberOfPremiumMonths: Int
)
