/*
 * Adds savings figures to the bank account data: dates, yield, interest, investment and capital
 * gain. Each figure is optional and serialised under its own Gson name.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import java.util.Date

class SavingsAccountInfo : BankAccountInfo() {
    @SerializedName("effectDate")
    var effectDate: Date? = null

    @SerializedName("endDate")
    var endDate: Date? = null

    @SerializedName("yieldRate")
    var yieldRate: Double? = null

    @SerializedName("earnedInterestTotal")
    var earnedInterestTotal: Double? = null

    @SerializedName("earnedInterestYtD")
    var earnedInterestYtD: Double? = null

    @SerializedName("netInvested")
    var netInvested: Double? = null

    @SerializedName("rawInvested")
    var rawInvested: Double? = null

    @SerializedName("rawDisinvested")
    var rawDisinvested: Double? = null

    @SerializedName("capitalGainAmount")
    var capitalGainAmount: Double? = null

    @SerializedName("capitalGainPercent")
    var capitalGainPercent: Double? = null

    @SerializedName("pivotAccountId")
    var pivotAccountId: Long? = null

    /**
     * Runs after the superclass constructors, so AccountType.Savings replaces any type they
     * assigned.
     */
    init {
        type = AccountType.Savings
    }
}
