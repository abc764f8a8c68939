/*
 * Request to update one budget target, expecting EditBudgetTargetResult in reply.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

@GwtAction
@JsonAction
class EditBudgetTargetAction(val budgetTarget: BudgetTarget?) : AbstractSecuredAction<EditBudgetTargetResult>() {
	/**
	 * Builds the text from the parent's toString plus budgetTarget, and closes it with a brace.
	 */
	override fun toString(): String {
		return "EditBudgetTargetAction{" +
				"super=" + super.toString() +
				", budgetTarget=" + budgetTarget +
				'}'.toString()
	}
}
