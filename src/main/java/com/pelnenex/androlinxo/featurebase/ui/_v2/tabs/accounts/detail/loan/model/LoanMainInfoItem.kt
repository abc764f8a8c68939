/*
 * Main info row with a required header and optional next amount, date and source; its tag is 1.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model

data class LoanMainInfoItem(
    val header: String,
    val nextAmount : String?,
    val nextDate : String?,
    val source : String?
) : ILoanItem {
    override fun getTag(): Int = LoanItemTag.MainInfo.ordinal
}
