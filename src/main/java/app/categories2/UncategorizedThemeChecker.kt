package app.categories2

import app.categories.CategoriesRepository

class UncategorizedThemeChecker {

    /**
     * The provider that will be used to have access to the theme of the
     * "Uncategorized" category.
     */
    lateinit var getUncategorizedTheme: UncategorizedCategoryProvider

    /**
     * The categories repository that will be used to have access to the theme of
     * the given categories.
     */
    lateinit var categoryRepository: CategoriesRepository

    /**
     * Given an id of a category, returns true if it is a sub category of "Uncategorized" or
     * if it is equal to the "Uncategorized" category id
     *
     * @param category_id The id of a category that will be tested.
     * @return true if the category_id belongs to the "Uncategorized" theme.
     */
    fun isUncategorizedTheme(category_id: Long): Boolean {
        // No known Uncategorized theme, or an unknown category id, gives false.
        val uncategorizedTheme = getUncategorizedTheme.findUncategorized() ?: return false
        val categoryInfo = categoryRepository.findCategory(category_id) ?: return false
        // The Uncategorized category itself counts as part of its theme.
        if (uncategorizedTheme.id == categoryInfo.id) {
            return true
        }
        // A sub-category matches by its theme's id, not by walking parents; a missing theme gives
        // false.
        val theme = categoryRepository.findCategory(category_id)?.theme
        return null != theme && theme.id == uncategorizedTheme.id
    }

}
