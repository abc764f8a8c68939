/*
 * Holds the in-memory category tree and the next color. It looks categories up by id or by key
 * with the same three-level walk, which returns the first match in list order.
 */
package app.category

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

class CategoryStore {
    /**
     * Must be assigned before either lookup runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categories: ArrayList<CatInfo>
    var nextColor: String? = null

    // Searches up to three levels; skips categories without subcategories
    fun findById(id: Long?): CatInfo? {
        for (category in categories) {
            if (category.id == id) return category
            val subCategories = category.subCategories ?: continue
            for (category2 in subCategories) {
                if (category2.id == id) return category2
                val subCategories2 = category2.subCategories ?: continue
                for (category3 in subCategories2) {
                    if (category3.id == id) return category3
                }
            }
        }
        // Null means no category on the first three levels has that id; a null id matches the
        // first category whose id is also null.
        return null
    }

    fun findByKey(key: String?): CatInfo? {
        for (category in categories) {
            if (category.key == key) return category
            val subCategories = category.subCategories ?: continue
            for (category2 in subCategories) {
                if (category2.key == key) return category2
                val subCategories2 = category2.subCategories ?: continue
                for (category3 in subCategories2) {
                    if (category3.key == key) return category3
                }
            }
        }
        return null
    }
}
