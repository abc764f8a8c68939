/*
 * Holds the date bounds sent back to the client: where the data starts, the enabled window, the
 * selected window and a year limit.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

/**
 * SerializedName fixes each JSON key, so renaming a property leaves the wire format unchanged.
 */
data class GetDatesInitialInfoResult(
    @SerializedName("startData")
    var startData: PelnenexDate?,
    @SerializedName("startEnabled")
    var startEnabled: PelnenexDate?,
    @SerializedName("endEnabled")
    var endEnabled: PelnenexDate?,
    @SerializedName("startSelected")
    var startSelected: PelnenexDate?,
    @SerializedName("endSelected")
    var endSelected: PelnenexDate?,
    @SerializedName("maxYears")
    var maxYears: Int?
) : AbstractSecuredResult()
