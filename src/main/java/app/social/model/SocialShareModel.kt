/*
 * Holds a share-premium state together with a number of premium days.
 */
package app.social.model


data class SocialShareModel(
    val state: SharePremiumState,
    val numberOfPremiumDays: Int
)
