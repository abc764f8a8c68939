package rating

import app.rating2.RatingEvent

/**
 * The last user action that may lead to the rating popup (one per app: the DI root keeps one).
 * RatingEventSaver writes it; the accounts tab reads it when it decides whether to propose the popup.
 */
class RatingStore {
    var ratingEvent: RatingEvent? = null
}
