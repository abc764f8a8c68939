/*
 * Holds one category's spending figures with a state and type, and derives overGoal from the total
 * and the amount.
 */
package spending

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import kotlin.math.abs

data class DraviRo(
    val state: DraviRoType = DraviRoType.NONE,
    val id: String? = null,
    val categoryId: Long = 0L,
    val catInfo: CatInfo? = null,
    val subcategoryTotalAmount: Double = 0.0,
    val draviRoAmount: Double = 0.0,
    val isIncome: Boolean = false,
    val type: DraviRoCategoryType? = null
) {
    /**
     * The total is taken as absolute, so -150.0 against 100.0 is over goal, while equal values are
     * not.
     */
    val overGoal = abs(subcategoryTotalAmount) > draviRoAmount
}
