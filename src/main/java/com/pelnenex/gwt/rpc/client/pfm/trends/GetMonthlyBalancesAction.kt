/*
 * Action typed to GetMonthlyBalancesResult that carries a start and end PelnenexDate and an
 * optional list of String view ids. The dates can be set through the two-argument constructor or
 * through the properties. The view id list can be set only through its property.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetMonthlyBalancesAction : AbstractSecuredAction<GetMonthlyBalancesResult> {

    var startPelnenexDate: PelnenexDate? = null
    var endPelnenexDate: PelnenexDate? = null
    var selectedViewIds: ArrayList<String>? = null

    /**
     * This constructor leaves all three fields null.
     */
    constructor()

    /**
     * This constructor sets only the dates, so selectedViewIds stays null until it is assigned.
     */
    constructor(startPelnenexDate: PelnenexDate?, endPelnenexDate: PelnenexDate?) {
        this.startPelnenexDate = startPelnenexDate
        this.endPelnenexDate = endPelnenexDate
    }

    /**
     * Unlike ChallengeResponseAction, this prints every field, including the view id list.
     */
    override fun toString(): String {
        return "GetMonthlyBalancesAction{" +
            "startPelnenexDate=" + startPelnenexDate +
            ", endPelnenexDate=" + endPelnenexDate +
            ", selectedViewIds=" + selectedViewIds +
            '}'
    }
}
