/*
 * Header row holding a title; its tag is the Header ordinal, 0.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model

data class LoanHeaderItem(val title: String) : ILoanItem {
    override fun getTag(): Int = LoanItemTag.Header.ordinal
}
