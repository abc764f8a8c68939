package app.category

import app.model4.EnabledFlag

class EmitRefreshCoroutine(private val owner: CategoryPresenter) {
    operator fun invoke() {
        owner.fetchCategories()
        // fetchCategories() runs before the enabled state is emitted.
        owner.state.onNext(EnabledFlag(true))
    }
}
