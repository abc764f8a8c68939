/*
 * Reply listing budget targets; the list itself may be null, and Gson maps it under budgetTargets.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

import java.util.ArrayList

data class GetBudgetTargetsResult(
	@SerializedName("budgetTargets") var budgetTargets: ArrayList<BudgetTarget>?
): AbstractSecuredResult()
