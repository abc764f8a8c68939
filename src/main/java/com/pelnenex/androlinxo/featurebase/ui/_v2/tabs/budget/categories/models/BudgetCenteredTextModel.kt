package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.models

import android.text.SpannableStringBuilder

/**
 *  Slice Name
 *  Slice Amount
 *  Slice percent
 */
data class BudgetCenteredTextModel(
        val centerText: SpannableStringBuilder,
        val slicePercent: SpannableStringBuilder
)
