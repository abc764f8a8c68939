/*
 * Carries a savings account's provider details, with Gson binding each property to the JSON key of
 * the same name. It extends ProviderAccountInfo, and its init block sets the inherited type to
 * AccountType.Savings, so every instance built through this constructor reports that type. The
 * hand-written toString replaces the data-class one and prints only the nine constructor
 * properties, leaving out inherited state.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import java.util.Date

data class SavingsProviderAccountInfo(
    @SerializedName("savingsType") var savingsType: String?,
    @SerializedName("effectDate") var effectDate: Date?,
    @SerializedName("endDate") var endDate: Date?,
    @SerializedName("yieldRate") var yieldRate: Double?,
    @SerializedName("earnedInterest") var earnedInterest: Double?,
    @SerializedName("rawInvested") var rawInvested: Double?,
    @SerializedName("netInvested") var netInvested: Double?,
    @SerializedName("rawDisinvested") var rawDisinvested: Double?,
    @SerializedName("pivotAccountUId") var pivotAccountUId: String?
) : ProviderAccountInfo() {
    init {
        type = AccountType.Savings
    }

    override fun toString(): String {
        return "SavingsProviderAccountInfo(" +
                "savingsType=$savingsType, " +
                "effectDate=$effectDate, " +
                "endDate=$endDate, " +
                "yieldRate=$yieldRate, " +
                "earnedInterest=$earnedInterest, " +
                "rawInvested=$rawInvested, " +
                "netInvested=$netInvested, " +
                "rawDisinvested=$rawDisinvested, " +
                "pivotAccountUId=$pivotAccountUId" +
                ")"
    }
}
