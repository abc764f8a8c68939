package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model

/** One detail row of a loan: its label and its value (amount, rate or date as text). */
data class LoanDetailedInfoItem(val name: String, val value: String) : ILoanItem {
    override fun getTag(): Int = LoanItemTag.DetailedInfo.ordinal
}
