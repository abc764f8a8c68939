/*
 * Pairs a CatInfo category with its summary amount as a Double.
 */
package analysis

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

data class BudgetCategorySummary(val category: CatInfo, val summaryAmount: Double)
