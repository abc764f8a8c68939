/*
 * Looks up a theme category by store key: kind 0 gives excluded-from-budget, 1 gives expense, and
 * any other kind gives income.
 */
package app.categories2

import app.category.CategoryStore
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

class ThemeProvider(
    val local: CategoryStore,
    val kind: Int
) {

    fun getTheme(): CatInfo? = when (kind) {
        0 -> local.findByKey("excludeFromBudgetTheme")
        1 -> local.findByKey("expenseTheme")
        else -> local.findByKey("incomeTheme")
    }

}
