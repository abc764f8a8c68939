/*
 * Immutable value pairing a rating event with whether its popup was already shown.
 */
package app.rating2

data class RatingTriggerParams(val ratingEvent: RatingEvent, val hasPopupAlreadyBeenShown: Boolean)
