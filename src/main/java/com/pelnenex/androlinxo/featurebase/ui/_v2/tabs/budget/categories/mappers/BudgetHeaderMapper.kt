/*
 * Builds the one-line budget header as styled text: a label, a space, then the formatted total.
 * The label comes from one of three string resources and is drawn in a medium body style with the
 * secondary system color. The amount uses an emphasized style and is colored by its sign. All
 * inputs come from the constructor, so repeated calls to map give the same result.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.mappers

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import compat.ColorResolver
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.R

class BudgetHeaderMapper(
        private val context: Context,
        private val showingIncome: Boolean,
        private val totalAmount: Double,
        private val isSubCategory : Boolean
) {

    fun map(): SpannableStringBuilder {
        val amount = FinancialValue(totalAmount).toString()
        // The sub-category label takes priority over the income flag. Only for top-level
        // categories does showingIncome choose between the income label and the plain total label.
        val categoryTotal = if(isSubCategory) context.getString(R.string.category_sub_total_label) else {
            if (showingIncome) context.getString(R.string.category_income_total_label) else context.getString(R.string.category_total_label)
        }
        val categoryTotalAmount = SpannableStringBuilder().append(categoryTotal)
                .apply {
                    // The label is the first text appended, so indexOf returns 0 and both label
                    // spans cover exactly the label.
                    setSpan(
                            TextAppearanceSpan(context, R.style.TextStyle_MediumBody),
                            indexOf(categoryTotal),
                            indexOf(categoryTotal) + categoryTotal.length,
                            0
                    )
                    setSpan(
                            ForegroundColorSpan(ColorResolver.getColor(context, R.color.secondarySystem)),
                            indexOf(categoryTotal),
                            indexOf(categoryTotal) + categoryTotal.length,
                            0
                    )
                }.append(" ").append(amount)
                .apply {
                    // The amount spans start where indexOf first finds the amount text in the
                    // whole string, which is built as the label and a space followed by the
                    // amount.
                    setSpan(
                            TextAppearanceSpan(context, R.style.TextStyle_MediumBody_Em),
                            indexOf(amount),
                            indexOf(amount) + amount.length,
                            0
                    )
                    // Zero counts as positive here. For example, 0.0 and 12.5 get primaryPositive,
                    // while -3.0 gets primarySystem.
                    if (totalAmount >= 0) {
                        setSpan(
                                ForegroundColorSpan(ColorResolver.getColor(context, R.color.primaryPositive)),
                                indexOf(amount),
                                indexOf(amount) + amount.length,
                                0
                        )
                    } else {
                        setSpan(
                                ForegroundColorSpan(ColorResolver.getColor(context, R.color.primarySystem)),
                                indexOf(amount),
                                indexOf(amount) + amount.length,
                                0
                        )
                    }
                }
        return categoryTotalAmount
    }
}
