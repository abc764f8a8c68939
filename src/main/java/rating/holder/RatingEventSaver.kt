package rating.holder

import app.rating2.RatingEvent
import rating.RatingStore

/** Records a user action that may lead to the rating popup. */
class RatingEventSaver(private val store: RatingStore) {
    fun save(event: RatingEvent) {
        store.ratingEvent = event
    }
}
