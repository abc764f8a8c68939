/*
 * Builds pie chart entries from financial models, largest amount first, each with a title, amount
 * text and weight. A three-color palette is derived once from the primaryPositive color resource.
 * setSliceColors then replaces every entry's placeholder slice color with one of those three
 * colors.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper

import android.graphics.Color
import app.chart3.PieChartDataEntryModel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.WealthAnalysisFinancialModel
import com.pelnenex.data.shared.client.Colors
import app.text.CommonUtils.getStringRes

class WealthFinancialInvestmentsToPieChartMapper {
    companion object {
        private const val PREFIX_COLOR = "#"
    }

    /**
     * These initializers run when the mapper is constructed; the "#" removed here is put back
     * before Color.parseColor, which throws on text it cannot parse.
     */
    private val rawColor = getStringRes(R.color.primaryPositive).removePrefix("#ff")
    private val colors = Colors.findAnalogous(rawColor, lTint = 0.7, dShade = 0.7)
    private val referenceColor = Color.parseColor("$PREFIX_COLOR${colors[0]}")
    private val lightColor = Color.parseColor("$PREFIX_COLOR${colors[1]}")
    private val darkColor = Color.parseColor("$PREFIX_COLOR${colors[2]}")

    /**
     * Mutates the given entries in place and returns the same list. Colors alternate reference,
     * light by index, and with an odd count above one the last slice is dark so it does not repeat
     * the first slice's reference color. Three entries: reference, light, dark; four: reference,
     * light, reference, light; one: reference.
     */
    private fun setSliceColors(list: List<PieChartDataEntryModel>): List<PieChartDataEntryModel> =
        list.apply {
            val isListSizeOdd = size % 2 == 1
            val isListSizeMoreThanOne = size > 1
            forEachIndexed { index, item ->
                val itemSlice = when {
                    isListSizeOdd && isListSizeMoreThanOne && index == lastIndex -> darkColor

                    index % 2 == 1 -> lightColor

                    else -> referenceColor
                }
                item.sliceColor = itemSlice
            }
        }

    fun map(
        financialModels: List<WealthAnalysisFinancialModel>
    ) = financialModels
        .sortedByDescending {
            it.amount.value
        }
        .map {
            PieChartDataEntryModel(
                title = it.title,
                subTitle = it.amount.toString(),
                weight = it.weight,
                sliceColor = R.color.primarySystem,
                textColor = R.color.primarySystem
            )
        }
        .let {
            setSliceColors(it)
        }
}
