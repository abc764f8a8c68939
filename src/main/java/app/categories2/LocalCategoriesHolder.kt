package app.categories2

import app.category.CategoryStore

/**
 * Tells whether a category is one the user created, from [CategoryStore] (the local categories
 * repository).
 */
class LocalCategoriesHolder(
    val localCategoriesRepository: CategoryStore
) {
    operator fun invoke(categoryId: Long?): Boolean =
        localCategoriesRepository.findById(categoryId)?.custom == true
}
