/*
 * Fetches the local store's category under the "uncategorized" key, or null.
 */
package app.categories2

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import app.category.CategoryStore

class UncategorizedCategoryProvider(private val local: app.category.CategoryStore) {
    fun findUncategorized(): CatInfo? {
        return local.findByKey("uncategorized")
    }
}
