/*
 * Holds one account row of the accounts list, with its balance, optional loan, forecast and card
 * data, and one additional-information state per UiContext. The getters below derive display flags
 * from these fields, and getTag reports the Account type ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import additionalinfo.messages.State2
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.WarningMessage
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.loan.Loan
import com.pelnenex.domain.account.savings.AccountSavingFamily
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.UiContext
import java.util.Date

data class AccountItem(
    val id: String,
    val bankConnectionId: String,
    val type: AccountTypeV3,
    val family: AccountSavingFamily?,
    val balance: Double,
    val name: String,
    val connectionName: String?,
    val lowBalanceThreshold: Double? = null,
    val loanData: Loan? = null,
    var forecastInfo: AccountForecastInfo? = null,
    var forecastDetailInfo: AccountDetailForecastInfo? = null,
    val creditCardInfo: List<AccountCreditCardInfo>? = null,
    var additionalInformationUIModels: Map<UiContext, State2?>,
    var isLoading: Boolean = false,
    val creationDate: Date? = null
) : IAccountItem {

    /**
     * Returns true only when the ACCOUNTS_LIST entry is a CompleteMessage or WarningMessage with
     * STYLE_1. The safe casts make a missing key, a null state or any other type return false.
     */
    fun isFlow1(): Boolean {
        val state = additionalInformationUIModels[UiContext.ACCOUNTS_LIST]
        return (state as? CompleteMessage)?.style == AdditionalInfoStyle.STYLE_1 ||
            (state as? WarningMessage)?.style == AdditionalInfoStyle.STYLE_1
    }

    /**
     * Returns true when the forecast detail has a forecast tab, or when the card list is non-null
     * and not empty.
     */
    val hasTabs: Boolean
        get() = forecastDetailInfo?.hasTabForecast == true || creditCardInfo?.isEmpty() == false

    /**
     * Returns true only for CASH_ACCOUNT and CARD types.
     */
    val useThreshold: Boolean
        get() = type == AccountTypeV3.CASH_ACCOUNT || type == AccountTypeV3.CARD

    override fun getTag(): Int =
        AccountItemType.Account.ordinal
}
