/*
 * Request to delete one budget target by its string id, expecting DeleteBudgetTargetResult in
 * reply.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class DeleteBudgetTargetAction(val budgetTargetId: String?) : AbstractSecuredAction<DeleteBudgetTargetResult>() {

	/**
	 * Appends the id to the parent's text, and a missing id prints as null.
	 */
	override fun toString(): String {
		return "DeleteBudgetTargetAction{" +
			"super=" + super.toString() +
			", budgetTargetId=" + budgetTargetId +
			'}'.toString()
	}
}
