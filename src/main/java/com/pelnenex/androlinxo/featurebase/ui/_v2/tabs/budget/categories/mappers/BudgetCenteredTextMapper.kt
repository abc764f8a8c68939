/*
 * Builds the two styled text blocks shown for a selected budget category: its name with its
 * unsigned amount, and its share of the total as a percentage. Both blocks read the same
 * CategorySelectedItemInfo given at construction and take the category's hex color when one is
 * set. map builds both blocks and wraps them in one model.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.mappers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.models.BudgetCenteredTextModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.model.CategorySelectedItemInfo
import com.pelnenex.androlinxo.platypus3000.R
import kotlin.math.abs

internal class BudgetCenteredTextMapper(private val selectedItemInfo: CategorySelectedItemInfo) {

    private fun getCenteredText(context: Context, color: String?): SpannableStringBuilder {
        val centerText = SpannableStringBuilder()
        // Marks where the next block starts, so the amount style begins right after the title and
        // the color span covers the title and the amount together.
        var offset = 0
        selectedItemInfo.catInfo?.name?.let { title ->
            var text = "\n$title\n"
            centerText.append(text).setSpan(TextAppearanceSpan(context, R.style.TextStyle_SmallTitle_Em), 0, text.length, 0)
            offset = text.length
        }
        selectedItemInfo.currentSlice?.let { slice ->
            val value = slice.amount
            // The amount is shown without a sign, so negative amounts read like positive ones.
            val amount = FinancialValue(abs(value)).toString()
            val text = "$amount\n"

            centerText
                    .append(text)
                    .setSpan(TextAppearanceSpan(context, R.style.TextStyle_BigAmount_Em), offset, offset + text.length, 0)
            offset += text.length
        }
        // The color is expected as hex digits without the leading hash. If there is neither a
        // title nor a slice, offset stays 0 and this span is empty.
        color?.let {
            @SuppressLint("ResourceType") val fcs = ForegroundColorSpan(Color.parseColor("#$it"))
            centerText.setSpan(fcs, 0, offset, 0)
        }

        return centerText
    }

    private fun getSlicePercent(context: Context, color: String?): SpannableStringBuilder {
        val slicePercent = SpannableStringBuilder()
        selectedItemInfo.currentSlice?.let { slice ->
            val value = slice.amount
            val total = selectedItemInfo.totalAmount
            // A null or zero total leaves the builder empty instead of dividing by zero.
            if (total != null && total != 0F) {
                val percent = value.div(total).times(100)
                // Rounds to one decimal with rint, which sends halves to the even neighbour. For
                // example, amount 25 of total 80 gives 31.25, then rint(312.5) is 312, so the text
                // is "31.2 %".
                val value = Math.rint(percent * 10).div(10)
                val text = "$value %"
                slicePercent.append(text)
                        .setSpan(TextAppearanceSpan(context, R.style.TextStyle_SmallTitle), 0, text.length, 0)
                color?.let {
                    @SuppressLint("ResourceType") val fcs = ForegroundColorSpan(Color.parseColor("#$it"))
                    slicePercent.setSpan(fcs, 0, text.length, 0)
                }
            }
        }
        return slicePercent
    }

    fun map(context: Context): BudgetCenteredTextModel {
        val selectedItemCatColor = selectedItemInfo.catInfo?.color

        return BudgetCenteredTextModel(
                centerText = getCenteredText(context, selectedItemCatColor),
                slicePercent = getSlicePercent(context, selectedItemCatColor))
    }
}
