/*
 * Holds the display state of a DraviRo widget and derives colours and formatted strings from it.
 * DraviRoMapper fills in the fields. Only Defined models carry the target, the exceeded flag and
 * the progress values. The other states keep the defaults. Colours and the sign prefix depend on
 * isReversed, which repeats the mapper's sign check against isIncome.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro

import app.dialog.FinancialValue
import kotlin.math.abs

data class DraviRoModel(
    val uiState: UIState,
    val isIncome: Boolean = false,
    val isDrawable: Boolean = true,

    val currentAmountOrigin: Double? = null,
    val decimalNumber: Int = 0,
    val draviRoIsExceeded: Boolean = false,
    val draviRoAmount: FinancialValue? = null,
    val maxProgressValue: Int = 0,
    val currentProgressValue: Int = 0,
    private val categoryPercentage: FinancialValue? = null,
    val numberOperations: Int = 0
) {

    companion object {
        private const val NEGATIVE_SIGN = "-"
        private const val POSITIVE_SIGN = "+"
    }

    fun colorAmount(): DraviRoColor {
        // Order matters: an expense with a positive amount is green before the exceeded check is
        // reached, income is always green, and only an expense over its target turns red.
        return if (!isIncome && isReversed()) {
            DraviRoColor.GREEN
        } else if (isIncome) {
            DraviRoColor.GREEN
        } else if (draviRoIsExceeded) DraviRoColor.RED
        else DraviRoColor.BLACK
    }

    fun colorGoal(): DraviRoColor {
        return if (isReversed()) DraviRoColor.GREY else DraviRoColor.BLACK
    }

    fun currentAmountAbsSigned(): String {
        // Returns an empty string when there is no amount. A minus prefix is added only for income
        // with a negative amount.
        return if (currentAmountAbs() != null) {
            val sign = appendSign()
            val value = currentAmountAbs()?.let { FinancialValue.primaryColored(it) }
            "$sign${value}"
        } else {
            ""
        }
    }

    private fun appendSign(): String {
        return if (isIncome && isReversed()) {
            NEGATIVE_SIGN
        } else {
            ""
        }
    }

    fun getCategoryPercentageFormatted(): String {
        // Puts a percent sign in place of the euro sign in the formatted value.
        return categoryPercentage.toString().replace("\u20ac", "%")
    }

    private fun currentAmountAbs(): FinancialValue? {
        return currentAmountOrigin?.let {
            // Defined models show the absolute amount, while the other states keep its sign.
            if (uiState != UIState.Defined) {
                FinancialValue(it)
            } else {
                FinancialValue(abs(it))
            }
        }
    }

    private fun isReversed(): Boolean {
        return currentAmountOrigin != null && ((isIncome && currentAmountOrigin < 0.0) || (!isIncome && currentAmountOrigin > 0.0))
    }

    sealed class UIState {
        object Defined : UIState()
        object NotDefined : UIState()
        object UpdateAmount : UIState()
    }
}
