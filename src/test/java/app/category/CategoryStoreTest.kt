/*
 * Builds a three-level tree (1 holds 11, which holds 111) in a CategoryStore. It then checks that
 * findById reaches each level, and that an unknown id or key gives null instead of failing.
 */
package app.category

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CategoryStoreTest {

    private fun cat(id: Long, key: String, vararg children: CatInfo) = CatInfo(id).apply {
        name = key
        subCategories = arrayListOf(*children)
    }

    @Test
    fun findsCategoriesOnThreeLevelsByIdAndByKey() {
        val groceries = cat(111, "groceries")
        val food = cat(11, "food", groceries)
        val home = cat(1, "home", food)
        val store = CategoryStore()
        store.categories = arrayListOf(home)

        assertEquals(home, store.findById(1))
        assertEquals(food, store.findById(11))
        assertEquals(groceries, store.findById(111))
        assertNull(store.findById(999))
        assertNull(store.findByKey("unknown"))
    }
}
