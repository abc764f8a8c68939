package app.category

import app.model4.IntPairStamp
import app.tracking.data.BaseEncoder.Companion.getNameOrKey
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult

/**
 * Fills each name from getNameOrKey on up to three levels before the list is stored.
 */
fun applyCategories(result: GetCategoriesResult, presenter: CategoryPresenter) {
    result.catInfos?.let { catInfos ->
        catInfos.forEach { category ->
            category.name = category.getNameOrKey()
            category.subCategories?.forEach { subCategory ->
                subCategory.name = subCategory.getNameOrKey()
                subCategory.subCategories?.forEach { subSubCategory ->
                    subSubCategory.name = subSubCategory.getNameOrKey()
                }
            }
        }
    }
    presenter.loading = true
    // A null catInfos keeps the previously stored list.
    result.catInfos?.let { presenter.localRepository.categories = it }
    presenter.localRepository.nextColor = result.nextColor
    // Observers see loading already true when event 4 arrives.
    presenter.events.onNext(IntPairStamp(4, 0, 0L))
}
