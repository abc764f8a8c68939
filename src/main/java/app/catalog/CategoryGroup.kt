/*
 * Groups Tagged children under a CatInfo and theme with an expanded flag, and always reports tag
 * 1.
 */
package app.catalog

import basemodels.Tagged
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

class CategoryGroup(
    val catInfo: CatInfo,
    val theme: String
) : Tagged {
    var expanded = false
    var children = ArrayList<Tagged>()

    /**
     * Other Tagged children are not counted.
     */
    fun countEntries() = children.filterIsInstance(CategoryEntry::class.java).size

    override fun getTag(): Int =
            1
}
