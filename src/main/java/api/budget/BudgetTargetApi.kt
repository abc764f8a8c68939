/*
 * Wraps five budget-target operations as suspending calls. Each call builds an action object,
 * sends it through api.sendCr and casts the reply to the matching result type. Missing payloads
 * are replaced by an empty list or a new BudgetTarget, so no method returns null. The class holds
 * no state beyond the ApiInterface it is given.
 */
package api.budget

import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import com.pelnenex.gwt.rpc.client.pfm.budget.AddBudgetTargetAction
import com.pelnenex.gwt.rpc.client.pfm.budget.AddBudgetTargetResult
import com.pelnenex.gwt.rpc.client.pfm.budget.DeleteBudgetTargetAction
import com.pelnenex.gwt.rpc.client.pfm.budget.DeleteBudgetTargetResult
import com.pelnenex.gwt.rpc.client.pfm.budget.EditBudgetTargetAction
import com.pelnenex.gwt.rpc.client.pfm.budget.EditBudgetTargetResult
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetSuggestionAction
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetSuggestionResult
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetsAction
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetsResult
import java.util.ArrayList

class BudgetTargetApi(val api: ApiInterface) {
    suspend fun fetchBudgetTargets(): ArrayList<BudgetTarget> {
        val action = GetBudgetTargetsAction()
        // The cast throws ClassCastException if the reply is of another type, so a mismatched
        // response fails here instead of falling back to a default.
        val result = api.sendCr(action) as GetBudgetTargetsResult
        return result.budgetTargets ?: ArrayList()
    }

    suspend fun addBudgetTarget(budgetTarget: BudgetTarget): BudgetTarget {
        val action = AddBudgetTargetAction(budgetTarget)
        val result = api.sendCr(action) as AddBudgetTargetResult
        return result.budgetTarget ?: BudgetTarget()
    }

    suspend fun editBudgetTarget(budgetTarget: BudgetTarget): BudgetTarget {
        val action = EditBudgetTargetAction(budgetTarget)
        val result = api.sendCr(action) as EditBudgetTargetResult
        return result.budgetTarget ?: BudgetTarget()
    }

    suspend fun deleteBudgetTarget(budgetTargetId: String?): Boolean {
        val action = DeleteBudgetTargetAction(budgetTargetId)
        // The result is only cast, never read; a wrong reply type throws, otherwise the method
        // reports true.
        api.sendCr(action) as DeleteBudgetTargetResult
        return true
    }

    suspend fun suggestBudgetTarget(budgetTarget: BudgetTarget): BudgetTarget {
        // Without a category no request is sent, and an empty BudgetTarget is returned.
        val categoryId = budgetTarget.categoryId ?: return BudgetTarget()
        // The category id is converted with toLong before sending; the other fields go across
        // unchanged.
        val action = GetBudgetTargetSuggestionAction(budgetTarget.bankAccountId,
            categoryId.toLong(),
            budgetTarget.isIncludeSubCategories,
            budgetTarget.intervalUnit,
            budgetTarget.intervalValue,
            budgetTarget.startDate)
        val result = api.sendCr(action) as GetBudgetTargetSuggestionResult
        return result.budgetTarget ?: BudgetTarget()
    }
}
