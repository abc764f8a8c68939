/*
 * Refetches categories through the owner, then emits an IntPairStamp carrying the id, or -1 when
 * null.
 */
package app.category

import app.model4.IntPairStamp

class NotifyCategoryChangedCoroutine(
    private val owner: CategoryPresenter,
    private val id: Long?
) {
    operator fun invoke() {
        owner.fetchCategories()
        owner.events.onNext(IntPairStamp(1, 0, id ?: -1L))
    }
}
