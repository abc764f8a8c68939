/*
 * Reply to AddBudgetTargetAction with the created budget target, which may be null.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

/**
 * Gson reads and writes the field under the key budgetTarget.
 */
data class AddBudgetTargetResult(

	/**
	 * BudgetTarget created
	 */
	@SerializedName("budgetTarget") var budgetTarget: BudgetTarget?
): AbstractSecuredResult()
