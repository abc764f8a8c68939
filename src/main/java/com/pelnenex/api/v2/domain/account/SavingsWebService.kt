/*
 * Holds an account's savings details for JSON exchange through Gson, where each @SerializedName
 * maps a snake_case key to a Kotlin property and money values are nested AmountWebService or
 * GainWebService objects.
 */
package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.investments.AmountWebService
import com.pelnenex.domain.account.info.AccountManagementType
import com.pelnenex.domain.account.savings.AccountSavingFamily
import com.pelnenex.domain.account.savings.AccountSavingsType
import java.util.Date

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call; any key absent from the JSON then stays null, so callers must null-check each field, the
 * dates and yieldRate included.
 */
data class SavingsWebService(
    @SerializedName("type")
    val type: AccountSavingsType? = null,
    @SerializedName("family")
    val family: AccountSavingFamily? = null,
    @SerializedName("end_date")
    val endDate: Date? = null,
    @SerializedName("effect_date")
    val effectDate: Date? = null,
    @SerializedName("opening_date")
    val openingDate: Date? = null,
    @SerializedName("yield_rate")
    val yieldRate: Double? = null,
    @SerializedName("earned_ytd")
    val earnedYtd: AmountWebService? = null,
    @SerializedName("invested_net")
    val investedNet: AmountWebService? = null,
    @SerializedName("invested_raw")
    val investedRaw: AmountWebService? = null,
    @SerializedName("disinvested_raw")
    val disinvestedRaw: AmountWebService? = null,
    @SerializedName("pivot_account_id")
    val pivotAccountId: String? = null,
    @SerializedName("capital_gain")
    val capitalGainWebService: GainWebService? = null,
    @SerializedName("beneficiary_clause")
    val beneficiaryClause: String? = null,

    @SerializedName("management_type")
    val managementType: AccountManagementType? = null,
    @SerializedName("management_profile_name")
    val managementProfileName: String? = null
)
