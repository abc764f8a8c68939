/*
 * Wraps a CatInfo and theme, exposing the constructor-supplied tag through Tagged.
 */
package app.catalog

import basemodels.Tagged
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

class CategoryEntry(
    val catInfo: CatInfo,
    private val tag: Int,
    val theme: String
) : Tagged {
    override fun getTag(): Int = tag
}
