/*
 * Reply to EditBudgetTargetAction holding the updated budget target, which may be null.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

/**
 * This is a plain class, so Kotlin generates no equals, hashCode or copy for it.
 */
class EditBudgetTargetResult(

	/**
	 * BudgetTarget updated
	 */
	@SerializedName("budgetTarget") var budgetTarget: BudgetTarget?
): AbstractSecuredResult()
