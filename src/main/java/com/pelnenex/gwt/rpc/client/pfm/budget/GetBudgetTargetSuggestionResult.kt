/*
 * Reply holding one suggested budget target, which may be null, under the Gson key budgetTarget.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

data class GetBudgetTargetSuggestionResult(

	@SerializedName("budgetTarget") var budgetTarget: BudgetTarget?) : AbstractSecuredResult()
