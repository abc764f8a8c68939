package app.categories2

import app.categories.CategoriesRepository
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import cyvivio.Slice

class CategoryHasChildrenChecker {

    /**
     * The categories repository that will be used to retrieve the [CatInfo] for the
     * [Slice.getId].
     */
    lateinit var categoriesRepository: CategoriesRepository

    /**
     * Return true if the given [Slice] has sub-categories and is not the parent `Other`
     * category.
     *
     * @param slice A possibly null [Slice]
     * @return `true` if the given [Slice] has children, `false` otherwise
     */
    fun hasChildren(slice: Slice?): Boolean {
        // A null slice never has children.
        if (slice == null) {
            return false
        }
        // An unknown category id is treated as having no children.
        val categoryInfo =
            categoriesRepository.findCategory(slice.categoryId) ?: return false
        // The parent Other slice returns false even with sub-categories; a null or empty
        // sub-category list also means none.
        return !slice.isParentOther && !categoryInfo.subCategories.isNullOrEmpty()
    }

}
