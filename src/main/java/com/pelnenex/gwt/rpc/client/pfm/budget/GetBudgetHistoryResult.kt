package com.pelnenex.gwt.rpc.client.pfm.budget

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

import java.util.HashMap

/**
 * For each target, a value per PelnenexDate; the outer map itself may be null.
 */
data class GetBudgetHistoryResult(

	/**
	 * Budget history in a nested map
	 */
	@SerializedName("budgetHistory") var budgetHistory: HashMap<BudgetTarget, HashMap<PelnenexDate, Double>>?
) : AbstractSecuredResult()
