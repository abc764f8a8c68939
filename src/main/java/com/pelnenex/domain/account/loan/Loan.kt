/*
 * Plain record of a loan's kind, repayment schedule, amounts, rate, next payment and the account
 * it is debited from.
 */
package com.pelnenex.domain.account.loan

import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.OptionalBalance
import java.util.Date

/**
 * All fields may be null; only debitedAccountName is a var and can be set after construction.
 */
data class Loan(
    val type: LoanType?,
    val family: LoanFamily?,
    val frequency: LoanFrequency?,
    val initialBalance: Amount?,
    val startDate: Date?,
    val endDate: Date?,
    val interestRate: Double?,
    val debitedAccountId: String?,
    val nextPayment: OptionalBalance?,
    var debitedAccountName: String?
)
