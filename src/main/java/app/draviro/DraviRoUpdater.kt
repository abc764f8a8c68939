/*
 * Changes a budget target's amount and maps the stored result to a DraviRo. saveDraviRo finds the
 * target by id in the repository's entity, sets its new amount and start date, and passes it to
 * updateTargetAndMap. That method saves it through the repository, cast to BudgetTargetViewModel,
 * and builds the goal from both the sent and the returned target.
 */
package app.draviro

import app.budget.BudgetTargetViewModel
import app.goals.DraviRoRepository_2
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import spending.DraviRo
import spending.DraviRoType

class DraviRoUpdater(
    private val repository: DraviRoRepository_2,
) {

    /**
     * The goal's id comes from the target passed in, but its category and current amount come from
     * the target the update returns; if either is null the result is a bare WITHOUT_TARGET goal
     * with no category.
     */
    suspend fun updateTargetAndMap(target: BudgetTarget): DraviRo {
        val newTarget = (repository as BudgetTargetViewModel).updateTarget(target)
        val categoryId = newTarget.categoryId
        val targetId = target.id
        return if (targetId != null && categoryId != null) {
            DraviRo(
                DraviRoType.WITH_TARGET,
                targetId,
                categoryId = categoryId,
                subcategoryTotalAmount = Math.abs(newTarget.currentAmount),
                draviRoAmount = Math.abs(target.amount)
            )
        } else {
            DraviRo(DraviRoType.WITHOUT_TARGET)
        }
    }

    suspend fun saveDraviRo(budgetTargetId: String, amount: Double): DraviRo {
        val entity = (repository as BudgetTargetViewModel).getEntity()

        // If several targets share this id, the last one wins. An unknown id returns an empty
        // DraviRo and updates nothing.
        val budgetTarget = entity
            .targets
            .findLast { it.id == budgetTargetId } ?: BudgetTarget()
        return if (budgetTarget.id == null) {
            DraviRo()
        } else {
            // The target found in the entity's list is changed in place before the update call, so
            // the entity holds the new amount and date even if the update then throws.
            budgetTarget.amount = amount
            // The target is restarted from the first day of the current month.
            budgetTarget.startDate = PelnenexDate.today().startOfMonth
            updateTargetAndMap(budgetTarget)
        }
    }
}
