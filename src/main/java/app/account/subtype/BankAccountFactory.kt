/*
 * Builds a BankAccount model by merging an account info object with an optional domain Account.
 * Identity, balance, status, type, loan, savings and card details come from the Account and stay
 * null when it is absent. View id, connection name and status, currency, inclusion flags, dates
 * and pending balance come from the info. Account number and last channel definition id prefer the
 * Account and fall back to the info.
 */
package app.account.subtype

import app.account.model.BankAccount
import com.pelnenex.domain.account.Account
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo

/**
 * Name and iban become empty strings rather than null when there is no Account or it has none.
 * Classification is always null, and the passed info is kept on the result as originalAccountInfo.
 */
object BankAccountFactory {

    @JvmStatic
    fun create(bankAccountInfo: BankAccountInfo, account: Account?): BankAccount {
        // Forecast inclusion is false unless the info
        // is a CheckingsAccountInfo, and a missing error reason becomes "NONE".
        return BankAccount(
            id = account?.id,
            viewId = bankAccountInfo.viewId,
            accountNumber = account?.accountNumber ?: bankAccountInfo.accountNumber,
            name = account?.name.orEmpty(),
            balance = account?.balance,
            status = account?.status,
            bankConnectionId = account?.connectionId,
            bankConnectionName = bankAccountInfo.accountGroupName,
            bankConnectionStatus = bankAccountInfo.accountGroupStatus,
            type = account?.type,
            specializedType = bankAccountInfo.specializedType,
            specializedTypeFamily = bankAccountInfo.specializedTypeFamily,
            iban = account?.iban.orEmpty(),
            currency = bankAccountInfo.currency,
            includedInTrends = bankAccountInfo.isIncludedInTrends,
            includedInBudget = bankAccountInfo.isIncludedInBudget,
            includedInSavings = bankAccountInfo.isIncludedInSavings,
            includedInAssets = bankAccountInfo.isIncludedInAssets,
            includedInForecast = if (bankAccountInfo is CheckingsAccountInfo) bankAccountInfo.isIncludedInForecast else false,
            closeDate = bankAccountInfo.closeDate,
            creationDate = bankAccountInfo.creationDate,
            loan = account?.loan,
            savings = account?.savings,
            creditCard = account?.card,
            pendingBalance = bankAccountInfo.pendingBalance,
            errorReason = bankAccountInfo.errorReason ?: "NONE",
            usage = account?.usage,
            owner = account?.owner,
            lastChannelDefinitionId = account?.lastChannelDefinitionId ?: bankAccountInfo.lastChannelDefinitionId,
            classification = null,
            originalAccountInfo = bankAccountInfo,
        )
    }

}
