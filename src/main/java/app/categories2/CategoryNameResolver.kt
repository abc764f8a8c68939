/*
 * Turns a category id into display text: empty if unknown or unnamed, "Custom" for custom
 * categories. Assign categoryRepository first.
 */
package app.categories2

import app.categories.CategoriesRepository

class CategoryNameResolver {
    lateinit var categoryRepository: CategoriesRepository

    fun resolveName(categoryId: Long?): String {
        val info = categoryRepository.findCategory(categoryId)
        return if (info == null) ""
        else if (info.custom) "Custom"
        else info.name ?: ""
    }
}
