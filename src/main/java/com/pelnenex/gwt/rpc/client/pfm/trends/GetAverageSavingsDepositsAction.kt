/*
 * Action whose only own field, a nullable list of Long view ids, is set after construction.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction

class GetAverageSavingsDepositsAction : AbstractSecuredAction<GetAverageSavingsDepositsResult>() {
    var selectedViewIds: List<Long>? = null
}
