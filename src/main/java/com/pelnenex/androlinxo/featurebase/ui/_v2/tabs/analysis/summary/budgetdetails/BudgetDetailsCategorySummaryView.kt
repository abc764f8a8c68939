/*
 * Small summary cell that pairs a category icon with a spending amount. It starts in a placeholder
 * state with a neutral icon. setCategory swaps in the category's colored icon, and clear swaps
 * back and resets the amount text. setSpendingAmount formats the figure in either a caller-given
 * color or the primary color.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.CategoryIconBinding
import app.account.label.categoryColor
import app.account.label.iconResId
import app.dialog.FinancialValue
import compat.ColorResolver

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

import androidx.core.content.ContextCompat

class BudgetDetailsCategorySummaryView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    var binding: CategoryIconBinding

    init {
        binding = CategoryIconBinding.inflate(LayoutInflater.from(context), this, true)

        // When an attribute set exists, each separator is hidden unless its attribute is true.
        // With no attribute set, the layout's own visibility is left as is.
        if (attributeSet !== null) {
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.BudgetDetailsCategorySummaryView, 0, 0).apply {
                val isStartSeparatorVisible = getBoolean(R.styleable.BudgetDetailsCategorySummaryView_startSeparatorVisible, false)
                binding.startSeparator.visibility = if (isStartSeparatorVisible) View.VISIBLE else View.GONE

                val isEndSeparatorVisible = getBoolean(R.styleable.BudgetDetailsCategorySummaryView_endSeparatorVisible, false)
                binding.endSeparator.visibility = if (isEndSeparatorVisible) View.VISIBLE else View.GONE
                recycle()
            }
        }

        // Placeholder icon with a transparent tint on a tertiary background, shown until a
        // category is set.
        binding.iconView.apply {
            image = ColorResolver.getDrawable(context, R.drawable.ic_categorie_nodata)
            imageTintColor = Color.TRANSPARENT
            canvasColor = ColorResolver.getColor(context, R.color.tertiarySystem)
        }
    }

    /**
     * Only the icon visibility and the text are reset. The category view keeps its last color and
     * drawable while it is hidden.
     */
    fun clear() {
        binding.iconView.visibility = View.VISIBLE
        binding.categoryView.visibility = View.GONE
        binding.textView.text = context.getString(R.string.analysis_amount_placeholder)
    }

    fun setCategory(catInfo: CatInfo) {
        binding.categoryView.apply {
            color = catInfo.categoryColor()
            image = ContextCompat.getDrawable(context, catInfo.iconResId(context))
        }

        // clear and setCategory toggle these two views in opposite states, so exactly one icon
        // shows after either call.
        binding.iconView.visibility = View.GONE
        binding.categoryView.visibility = View.VISIBLE
    }

    /**
     * A non-null color replaces the default primary coloring of the formatted value.
     */
    fun setSpendingAmount(spendingAmount: Double, spendingAmountColor: Int? = null) {
        val spendingAmountText = if (spendingAmountColor != null) {
            FinancialValue(spendingAmount).colorize(spendingAmountColor)
        } else {
            FinancialValue.primaryColored(FinancialValue(spendingAmount))
        }
        binding.textView.text = spendingAmountText
    }
}
