package app.category

import app.model4.IntPairStamp

class RefreshCategoriesCoroutine(private val owner: CategoryPresenter) {
    operator fun invoke() {
        owner.fetchCategories()
        // fetchCategories() runs before observers get the event.
        owner.events.onNext(IntPairStamp(2, 0, 0L))
    }
}
