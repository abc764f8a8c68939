/*
 * Turns a current amount and an optional DraviRo into a DraviRoModel for the transaction widget.
 * map chooses one of three UI states from the DraviRo's state. It rounds the amount and any target
 * to the 0, 1 or 2 decimals they need. For a target, the private helpers work out whether it is
 * exceeded and the progress-bar maximum and current values. Each of these depends on isReversed,
 * which compares the amount's sign with isIncome. All inputs are fixed at construction, so map
 * gives the same result on each call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro

import app.dialog.FinancialValue
import spending.DraviRo
import spending.DraviRoType
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong

class DraviRoMapper(
        private val isIncome: Boolean,
        private val currentAmount: Double,
        private val draviRo: DraviRo?
) {

    companion object {
        private const val NO_DECIMAL = 0
        private const val ROUND_1_DECIMAL = 1
        private const val ROUND_2_DECIMALS = 2

        const val AMOUNT_DELIMITER = " / "
    }

    fun map(): DraviRoModel {
        // The amount's decimal count is computed once and reused in all three branches.
        val howManyDecimalsAmount = determineHowManyDecimalNeeds(currentAmount)
        val currentAmountRounded = round(currentAmount, howManyDecimalsAmount)

        if (draviRo != null) {
            if (draviRo.state == DraviRoType.WITH_TARGET) {
                val howManyDecimalsGoal = determineHowManyDecimalNeeds(draviRo.draviRoAmount)
                val amountRounded = round(draviRo.draviRoAmount, howManyDecimalsGoal)

                // maxProgressValue is the rounded target truncated to Int, with a 0 raised to 1 by
                // correctMinimumProgressValue.
                return DraviRoModel(
                    uiState = DraviRoModel.UIState.Defined,
                    isIncome = isIncome,
                    currentAmountOrigin = currentAmount,
                    decimalNumber = howManyDecimalsAmount,
                    draviRoIsExceeded = isAmountExceedDraviRo(
                        amountRounded = currentAmountRounded,
                        draviRo = draviRo
                    ),
                    draviRoAmount = FinancialValue(
                        value = amountRounded,
                        decimals = howManyDecimalsGoal
                    ),
                    maxProgressValue = correctMinimumProgressValue(amountRounded.toInt()),
                    currentProgressValue = getCurrentProgress(
                        amountRounded = currentAmountRounded,
                        draviRo = draviRo
                    )
                )
            }
        }

        if (draviRo != null) {
            if (draviRo.state == DraviRoType.WITHOUT_TARGET) {
                return DraviRoModel(
                    uiState = DraviRoModel.UIState.NotDefined,
                    isIncome = isIncome,
                    currentAmountOrigin = currentAmount,
                    decimalNumber = howManyDecimalsAmount
                )
            }
        }

        // Reached when draviRo is null or its state is neither WITH_TARGET nor WITHOUT_TARGET.
        return DraviRoModel(
            uiState = DraviRoModel.UIState.UpdateAmount,
            isIncome = isIncome,
            currentAmountOrigin = currentAmount,
            decimalNumber = howManyDecimalsAmount
        )
    }

    private fun getCurrentProgress(
        amountRounded: Double,
        draviRo: DraviRo
    ): Int {
        var currentProgress = NO_DECIMAL

        // A reversed amount leaves progress at 0. With a target of 100, an amount of 80 gives 80,
        // 150 is exceeded and gives the overflow 50, and 250 gives an overflow of 150, which is
        // capped to the target 100.
        if (!isReversed()) {
            currentProgress = if (isAmountExceedDraviRo(amountRounded, draviRo)) {
                val exceededValue = (abs(amountRounded) - draviRo.draviRoAmount).toInt()
                // An overflow that truncates to 0, such as 100.4 over a target of 100, keeps
                // progress at 0.
                if (exceededValue > NO_DECIMAL) {
                    if(exceededValue >= draviRo.draviRoAmount) {
                        correctMinimumProgressValue(draviRo.draviRoAmount.toInt())
                    } else {
                        exceededValue
                    }
                } else {
                    currentProgress
                }
            } else {
                abs(amountRounded).toInt()
            }
        }

        return currentProgress
    }

    private fun isAmountExceedDraviRo(
        amountRounded: Double,
        draviRo: DraviRo
    ): Boolean {
        // An amount whose sign is reversed never counts as exceeding the target, whatever its
        // size.
        return !isReversed() && abs(amountRounded) > draviRo.draviRoAmount
    }

    private fun correctMinimumProgressValue(value: Int): Int {
        return if (value == NO_DECIMAL) {
            1
        } else {
            value
        }
    }

    private fun round(value: Double, decimals: Int): Double {
        val factor = 10.0.pow(decimals.toDouble())
        // Scales, rounds to the nearest whole number and scales back, so 3.456 with 2 decimals
        // becomes 345.6, then 346, then 3.46.
        return (value * factor).roundToLong() / (factor)
    }

    // Number of decimals (0, 1 or 2) needed to display the value
    private fun determineHowManyDecimalNeeds(value: Double): Int {
        // For example, 12.0 needs 0 decimals, 12.5 needs 1 because 125 % 125 is 0, and 12.25 needs
        // 2 because 122.5 % 122 is 0.5.
        return if (value == 0.0 || value % value.toInt() == 0.0) {
            NO_DECIMAL
        } else {
            if (value * 10.0 % (value * 10.0).toInt() == 0.0) ROUND_1_DECIMAL else ROUND_2_DECIMALS
        }
    }

    // True when the amount's sign is the opposite of what the category expects
    private fun isReversed(): Boolean {
        return (isIncome && currentAmount < 0.0) || (!isIncome && currentAmount > 0.0)
    }
}
