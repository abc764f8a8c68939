/*
 * Reloads the categories and emits event 1 carrying the id, or -1 for null.
 */
package app.category

import app.model4.IntPairStamp

fun selectCategory(presenter: CategoryPresenter, categoryId: Long?) {
    presenter.fetchCategories()
    presenter.events.onNext(IntPairStamp(1, 0, categoryId ?: -1))
}
