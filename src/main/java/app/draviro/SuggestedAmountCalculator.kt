/*
 * Asks the remote repository for a suggested amount for one category by creating a monthly target
 * that starts this month and leaves out sub-categories. createTarget is reached through the
 * BudgetTargetViewModel cast, and the response's suggested amount is returned as a positive
 * Double.
 */
package app.draviro

import app.budget.BudgetTargetViewModel
import app.goals.DraviRoRepository_2
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import kotlin.math.abs

class SuggestedAmountCalculator(private val repository: DraviRoRepository_2) {
    suspend fun calculate(categoryId: Long): Double {
        val suggestedTarget = BudgetTarget()
        suggestedTarget.bankAccountId = null
        suggestedTarget.categoryId = categoryId
        suggestedTarget.includeSubCategories = false
        suggestedTarget.intervalUnit = IntervalUnit.month
        suggestedTarget.intervalValue = 1
        suggestedTarget.startDate = PelnenexDate.today().startOfMonth

        val response = (repository as BudgetTargetViewModel).remoteRepository.createTarget(suggestedTarget)
        val suggestedAount = response.suggestedAmount
        val suggestedAountPos = suggestedAount?.let { abs(it) }

        // A missing suggestion gives 0.0, and a negative one is flipped, so -120 gives 120.0.
        return suggestedAountPos?.toDouble() ?: 0.0
    }
}
