package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.investments.AmountWebService
import com.pelnenex.api.v2.domain.investments.BalanceWebService
import com.pelnenex.domain.account.loan.LoanFamily
import com.pelnenex.domain.account.loan.LoanFrequency
import com.pelnenex.domain.account.loan.LoanType
import java.util.Date

/**
 * Representation of a Loan Account for API
 */
data class LoanWebService(
        @SerializedName("type")
        val type: LoanType? = null,
        @SerializedName("family")
        val family: LoanFamily? = null,
        @SerializedName("frequency")
        val frequency: LoanFrequency? = null,
        @SerializedName("initial_balance")
        val initialBalance: AmountWebService? = null,
        @SerializedName("start_date")
        val startDate: Date? = null,
        @SerializedName("end_date")
        val endDate: Date? = null,
        @SerializedName("interest_rate")
        val interestRate: Double? = null,
        @SerializedName("debited_account_id")
        val debitedAccountId: String? = null,

        @SerializedName("next_payment")
        val nextPayment: BalanceWebService? = null
)
