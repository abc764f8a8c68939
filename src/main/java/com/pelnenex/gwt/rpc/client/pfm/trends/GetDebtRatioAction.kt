/*
 * Action carrying an optional start date, an optional end date and a list of String view ids, all
 * null until set, and typed to return GetDebtRatioResult.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetDebtRatioAction : AbstractSecuredAction<GetDebtRatioResult>() {
    var startPelnenexDate: PelnenexDate? = null
    var endPelnenexDate: PelnenexDate? = null
    var selectedViewIds: List<String>? = null
}
