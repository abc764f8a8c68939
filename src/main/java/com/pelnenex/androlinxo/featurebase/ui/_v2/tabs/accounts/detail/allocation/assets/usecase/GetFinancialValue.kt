/*
 * Formats a Double amount as text by returning the string form of a FinancialValue built from it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase

import app.dialog.FinancialValue

class GetFinancialValue {
    fun perform(amount: Double): String {
        return FinancialValue(amount).toString()
    }
}
