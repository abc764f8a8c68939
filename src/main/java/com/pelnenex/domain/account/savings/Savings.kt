/*
 * Plain record of a savings account's product type, family, key dates, yield, invested and
 * disinvested amounts, capital gain and management details.
 */
package com.pelnenex.domain.account.savings

import com.pelnenex.domain.account.info.AccountManagementType
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Gain
import java.util.Date

/**
 * Every field is nullable and read-only, so changes go through copy.
 */
data class Savings(
    val type: AccountSavingsType?,
    val family: AccountSavingFamily?,
    val endDate: Date?,
    val effectDate: Date?,
    val openingDate: Date?,
    val yieldRate: Double?,
    val earnedYtd: Amount?,
    val investedNet: Amount?,
    val investedRaw: Amount?,
    val disinvestedRaw: Amount?,
    val pivotAccountId: String?,
    val capitalGain: Gain?,
    val beneficiaryClause: String?,
    val managementType: AccountManagementType?,
    val managementProfileName: String?
)
