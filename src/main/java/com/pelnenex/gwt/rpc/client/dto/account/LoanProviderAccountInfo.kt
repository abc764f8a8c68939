/*
 * Carries a loan account's dates, rate, amounts and debit schedule, each under a Gson name equal
 * to its property name. debitPeriodValue defaults to 0 when the constructor omits it.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import java.util.Date

data class LoanProviderAccountInfo(
    @SerializedName("startDate")
    var startDate: Date?,
    @SerializedName("endDate")
    var endDate: Date?,
    @SerializedName("currentInterestRate")
    var currentInterestRate: Double?,
    @SerializedName("initialLoanedAmount")
    var initialLoanedAmount: Double?,
    @SerializedName("debitPeriodUnit")
    var debitPeriodUnit: IntervalUnit?,
    @SerializedName("debitPeriodValue")
    var debitPeriodValue: Int = 0,
    @SerializedName("nextDebitAmount")
    var nextDebitAmount: Double?,
    @SerializedName("nextDebitDate")
    var nextDebitDate: Date?,
    @SerializedName("debitedAccountUid")
    var debitedAccountUid: String?
) : ProviderAccountInfo() {
    /**
     * Runs after the base class initialises its fields, so each instance built through this
     * constructor reports AccountType.Loan.
     */
    init {
        type = AccountType.Loan
    }
}
