package app.draviro

import app.categories2.CategoryHasChildrenChecker
import app.categories2.UncategorizedCategoryProvider

/**
 * What picks the categories that can carry a spending goal: the uncategorized theme, and whether a
 * category has sub-categories (only leaves carry goals).
 */
class SelectCategoriesUseCase {
    lateinit var getUncategorizedTheme: UncategorizedCategoryProvider
    lateinit var isCategoryHasSubcategoryUseCase: CategoryHasChildrenChecker
}
