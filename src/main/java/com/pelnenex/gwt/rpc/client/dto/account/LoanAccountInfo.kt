package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import java.util.Date

/**
 * Class for a loan account.
 */
class LoanAccountInfo : BankAccountInfo() {
    /**
     * Sets the type when the object is constructed, since the base class leaves it null. Unlike
     * the other loan fields, debitPeriodValue is a non-null Int that defaults to 0. An unset
     * period therefore reads as 0 paired with a null debitPeriodUnit.
     */
    init {
        type = AccountType.Loan
    }

    /**
     * The interest rate.
     */
    @SerializedName("currentInterestRate")
    var currentInterestRate: Double? = null

    /**
     * The debit period unit.
     */
    @SerializedName("debitPeriodUnit")
    var debitPeriodUnit: IntervalUnit? = null

    /**
     * The debit period unit value.
     */
    @SerializedName("debitPeriodValue")
    var debitPeriodValue: Int = 0

    /**
     * The account where payments are deducted.
     */
    @SerializedName("debitedAccountId")
    var debitedAccountId: String? = null

    /**
     * Loan end date.
     */
    @SerializedName("endDate")
    var endDate: Date? = null

    /**
     * Initial loaned amount.
     */
    @SerializedName("initialLoanedAmount")
    var initialLoanedAmount: Double? = null

    /**
     * The next debit amount.
     */
    @SerializedName("nextDebitAmount")
    var nextDebitAmount: Double? = null

    /**
     * The next debit date.
     */
    @SerializedName("nextDebitDate")
    var nextDebitDate: Date? = null

    /**
     * Loan start date.
     */
    @SerializedName("startDate")
    var startDate: Date? = null
}
