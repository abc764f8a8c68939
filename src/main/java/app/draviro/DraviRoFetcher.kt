/*
 * Looks up the spending goal for one category and passes it to the callback, or passes null for
 * the uncategorized category. It first asks the repository, cast to BudgetTargetViewModel, whether
 * it is fresh, and stops there if so. It then compares the category id with the uncategorized
 * category's id. Only ids above that id are matched against the entity's budget targets. The
 * listener is called at most once per call and not at all when the repository is fresh, no
 * uncategorized category is known, or the id is lower.
 */
package app.draviro

import app.budget.BudgetTargetViewModel
import app.categories2.UncategorizedCategoryProvider
import app.goals.DraviRoRepository_2
import app.goals.SpendingGoalsCallback
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import kotlin.math.abs
import spending.DraviRo
import spending.DraviRoType

class DraviRoFetcher(
    private val getUncategorizedTheme: UncategorizedCategoryProvider,
    private val draviRoRepository: DraviRoRepository_2
) {
    fun fetchGoal(listener: SpendingGoalsCallback, categoryId: Long, subcategoryTotalAmount: Double) {
        // The cast assumes the repository is also a BudgetTargetViewModel and throws
        // ClassCastException otherwise; a fresh repository makes the call return without notifying
        // the listener.
        if ((draviRoRepository as BudgetTargetViewModel).isFresh()) {
            return
        }
        val uncategorizedTheme = getUncategorizedTheme.category
        val uncategorizedTheme2 = uncategorizedTheme?.id

        // An uncategorized category whose id is null counts as a match for every categoryId, so
        // every call then reports null.
        if (uncategorizedTheme != null && (uncategorizedTheme2 == null || categoryId == uncategorizedTheme2)) {
            listener.getDraviRo(null)
            return
        }
        // Example: with the uncategorized id at 10, categoryId 12 is looked up and categoryId 8
        // reports nothing; when several targets share the category, the last one in the list is
        // used.
        if (uncategorizedTheme2 != null && categoryId > uncategorizedTheme2) {
            (draviRoRepository.getEntity().targets.findLast { it.categoryId == categoryId } ?: BudgetTarget())
                .also { bt ->
                    val budgetTargetId = bt.id
                    // With no matching target, the default-constructed BudgetTarget is used, and
                    // its id alone decides which of the two goals is built.
                    listener.getDraviRo(if (budgetTargetId != null) {
                        // The goal amount is the absolute target amount, so a stored -250.0
                        // becomes 250.0.
                        DraviRo(
                            DraviRoType.WITH_TARGET,
                            budgetTargetId,
                            categoryId,
                            subcategoryTotalAmount = subcategoryTotalAmount,
                            draviRoAmount = abs(bt.amount)
                        )
                    } else {
                        DraviRo(
                            DraviRoType.WITHOUT_TARGET,
                            categoryId = categoryId,
                            subcategoryTotalAmount = subcategoryTotalAmount
                        )
                    })
                }
        }
    }
}
