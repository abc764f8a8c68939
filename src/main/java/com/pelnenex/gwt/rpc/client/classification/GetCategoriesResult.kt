/*
 * Result carrying a nullable list of category infos and a nullable next color string, which Gson
 * serializes under the key names held in the companion constants.
 */
package com.pelnenex.gwt.rpc.client.classification

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

/**
 * Result holding the category infos and the next color.
 */
data class GetCategoriesResult(@SerializedName(CAT_INFOS)
                               var catInfos: ArrayList<CatInfo>?,
                               @SerializedName(NEXT_COLOR)
                               var nextColor: String?) : AbstractSecuredResult() {

    companion object {
        const val CAT_INFOS: String = "catInfos"
        const val NEXT_COLOR: String = "nextColor"
    }
}
