/*
 * Carries the selected chart slice, its category and the total used for percentages. Every field
 * is nullable and defaults to null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.model

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import cyvivio.SummaryFilter

data class CategorySelectedItemInfo(
        val currentSlice: SummaryFilter? = null,
        val catInfo : CatInfo? = null,
        val totalAmount: Float? = null,
        val showIncome: Boolean? = null,
        val invisible: Boolean? = null
)
