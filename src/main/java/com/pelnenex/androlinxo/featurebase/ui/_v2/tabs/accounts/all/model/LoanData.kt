/*
 * Holds loan facts (dates, rate, amounts and debited account name), each nullable and defaulting
 * to null, so any subset may be given.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import java.util.Date

data class LoanData(
        val startDate: Date? = null,
        val endDate: Date? = null,
        val currentInterestRate: Double? = null,
        val initialLoanedAmount: Double? = null,
        val nextDebitAmount: Double? = null,
        val nextDebitDate: Date? = null,
        val debitedAccountName: String? = null
)
