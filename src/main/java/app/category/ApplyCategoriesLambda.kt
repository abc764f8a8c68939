/*
 * Stores a fetched category tree and the next color in the local store, then emits event 4 so
 * listeners know the list is ready.
 */
package app.category

import app.model4.IntPairStamp
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult

/**
 * Fills each empty name from the category key on up to three levels before the list is stored.
 */
fun applyCategories(result: GetCategoriesResult, presenter: CategoryPresenter) {
    result.catInfos?.let { catInfos ->
        catInfos.forEach { category ->
            category.name = category.name.takeUnless { it.isNullOrEmpty() } ?: category.key
            // Null subcategory lists are skipped, and levels below the third keep their names as
            // received.
            category.subCategories?.forEach { subCategory ->
                subCategory.name = subCategory.name.takeUnless { it.isNullOrEmpty() } ?: subCategory.key
                subCategory.subCategories?.forEach { subSubCategory ->
                    subSubCategory.name = subSubCategory.name.takeUnless { it.isNullOrEmpty() } ?: subSubCategory.key
                }
            }
        }
    }
    presenter.loading = true
    // With null catInfos the previous list stays, but loading is still set and event 4 still
    // fires.
    result.catInfos?.let { presenter.localRepository.categories = it }
    presenter.localRepository.nextColor = result.nextColor
    presenter.events.onNext(IntPairStamp(4, 0, 0L))
}
