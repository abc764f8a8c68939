/*
 * Result holding a nullable list of colors and a separate nullable all-views color, which Gson
 * reads and writes under the annotated JSON keys.
 */
package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexColor
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class GetAlvoLixColorsResult(
        @SerializedName("colors") var colors: List<PelnenexColor>?,
        @SerializedName("allViewsColor") var allViewsColor: PelnenexColor?
) : AbstractSecuredResult()
