package app.categories2

import app.category.CategoryStore
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

/**
 * The category of an id as [CategoryStore] (the local categories repository) holds it; the
 * transaction detail reads its custom flag (IsCustomCategory).
 */
class LocalCategoriesHolder(
    val localCategoriesRepository: CategoryStore
) {
    operator fun invoke(categoryId: Long?): CatInfo? = localCategoriesRepository.findById(categoryId)
}
