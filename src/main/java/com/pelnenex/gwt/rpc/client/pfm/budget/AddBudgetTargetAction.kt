/*
 * Request to create one budget target, typed to expect AddBudgetTargetResult in reply.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

@GwtAction
@JsonAction
class AddBudgetTargetAction: AbstractSecuredAction<AddBudgetTargetResult> {

    /**
     * Only this class can reassign it, and the public constructor always sets it non-null.
     */
    var budgetTarget: BudgetTarget? = null
        private set

    /**
     * Leaves budgetTarget null and cannot be called from outside the class.
     */
    private constructor() {
    }

    constructor(budgetTarget: BudgetTarget) {
        this.budgetTarget = budgetTarget
    }

    override fun toString(): String {
        return "AddBudgetTargetAction{" +
            "super=" + super.toString() +
            ", budgetTarget=" + budgetTarget +
            '}'.toString()
    }
}
