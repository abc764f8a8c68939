/*
 * Promo holding an optional borrowing capacity.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import app.dialog.FinancialValue

data class YelloanItem(
    var borrowingCapacity: FinancialValue? = null,
) : PromoItem {
    /**
     * True only while borrowingCapacity is non-null, so a null capacity returns false.
     */
    fun displaySecondStep() = borrowingCapacity != null
}
