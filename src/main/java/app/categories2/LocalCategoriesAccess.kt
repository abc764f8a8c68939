package app.categories2

import app.category.LocalCategoriesRepository

/**
 * Simple wrapper around [LocalCategoriesRepository].
 */
class LocalCategoriesAccess(
    val local: LocalCategoriesRepository
)
