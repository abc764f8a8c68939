package app.categories2

import app.category.CategoryStore

/**
 * Simple wrapper around [CategoryStore] (the local categories repository).
 */
class LocalCategoriesHolder(
    val localCategoriesRepository: CategoryStore
)
