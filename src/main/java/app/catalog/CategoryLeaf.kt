/*
 * Wraps a single CatInfo and always reports tag 0 through Tagged.
 */
package app.catalog

import basemodels.Tagged
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

class CategoryLeaf(val catInfo: CatInfo) : Tagged {
    override fun getTag(): Int =
            0
}
