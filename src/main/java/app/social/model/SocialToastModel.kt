/*
 * Carries one SponsorCodeResult as its only field.
 */
package app.social.model


data class SocialToastModel(
    val result: SponsorCodeResult
)
