/*
 * Reply to a GetOffersAction, holding the offer list plus day and month counts. When built with no
 * arguments, it holds an empty list, zero days for follow and share, and one sponsored month.
 */
package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.user.OfferInfo

data class GetOffersResult(
    @SerializedName("offers") var offers: List<OfferInfo> = listOf(),
    @SerializedName("daysWhenFollow") var daysWhenFollow: Int = 0,
    @SerializedName("daysWhenShare") var daysWhenShare: Int = 0,
    @SerializedName("monthsWhenSponsored") var monthsWhenSponsored: Int = 1,
) : AbstractSecuredResult()
