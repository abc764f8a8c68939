package app.categories2

import app.category.CategoryStore
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

/**
 * The names on the way from a category's theme down to the category (theme, category,
 * subcategory), from [CategoryStore] (the local categories repository); empty when the store does
 * not hold the id.
 */
class LocalCategoriesAccess(
    val local: CategoryStore
) {
    operator fun invoke(categoryId: Long): List<String?> {
        fun path(level: List<CatInfo>?): List<CatInfo>? {
            for (category in level ?: return null) {
                if (category.id == categoryId) return listOf(category)
                path(category.subCategories)?.let { return listOf(category) + it }
            }
            return null
        }
        return path(local.categories)?.map { it.name } ?: emptyList()
    }
}
