package app.account.subtype

import app.account.model.BankAccount
import com.pelnenex.domain.account.Account
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo

object BankAccountFactory {

    /**
     * When account is present, its accountNumber and lastChannelDefinitionId take precedence.
     * Otherwise the info's values are used, and name and iban become empty strings.
     */
    @JvmStatic
    fun create(bankAccountInfo: BankAccountInfo, account: Account?): BankAccount {
        // bankId is always empty and bic always null. Forecast inclusion is false unless the info
        // is a CheckingsAccountInfo, and a missing error reason becomes "NONE".
        return BankAccount(
            id = account?.id,
            viewId = bankAccountInfo.viewId,
            accountNumber = account?.accountNumber ?: bankAccountInfo.accountNumber,
            name = account?.name.orEmpty(),
            balance = account?.balance,
            bankId = "",
            status = account?.status,
            connectionId = account?.connectionId,
            bankConnectionName = bankAccountInfo.accountGroupName,
            bankAccountGroupStatus = bankAccountInfo.accountGroupStatus,
            type = account?.type,
            specializedType = bankAccountInfo.specializedType,
            specializedTypeFamily = bankAccountInfo.specializedTypeFamily,
            iban = account?.iban.orEmpty(),
            currency = bankAccountInfo.currency,
            bic = null,
            isIncludedInBudget = bankAccountInfo.isIncludedInBudget,
            isIncludedInSavings = bankAccountInfo.isIncludedInSavings,
            isIncludedInAssets = bankAccountInfo.isIncludedInAssets,
            isIncludedInForecast = if (bankAccountInfo is CheckingsAccountInfo) bankAccountInfo.isIncludedInForecast else false,
            cutOffDate = bankAccountInfo.closeDate,
            synchronizedAt = bankAccountInfo.creationDate,
            loan = account?.loan,
            savings = account?.savings,
            card = account?.card,
            deferredAmount = bankAccountInfo.pendingBalance,
            lastError = bankAccountInfo.errorReason ?: "NONE",
            usage = account?.usage,
            owner = account?.owner,
            lastChannelId = account?.lastChannelDefinitionId ?: bankAccountInfo.lastChannelDefinitionId,
            raw = bankAccountInfo,
        )
    }

}
