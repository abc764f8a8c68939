/*
 * Converts a bank account into a savings entry for the accounts list. Balance, low-balance
 * threshold, forecast and extra-info fields come from the collaborators injected in the
 * constructor. Each call queries the user repository and both use cases again, with nothing cached
 * between accounts.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper

import account.TotalBalanceCalculator
import app.account.model.BankAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountAdditionalInformationUIModels
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import user.UserRepository

class SavingsAccountMapper(
    private val userRepositoryInterface: UserRepository,
    private val getForecastInfo: GetAccountForecastInfo,
    private val getAdditionalInformationUIModels: GetAccountAdditionalInformationUIModels,
) {
    /**
     * Returns null when the account has no id, so callers must drop such accounts. Otherwise the
     * type is fixed to SAVINGS here rather than read from the account.
     */
    fun getSavingsAccountAsIAccountItem(account: BankAccount): AccountItem? =
            account.id?.let {
                AccountItem(
                        id = it,
                        bankConnectionId = account.bankConnectionId.orEmpty(),
                        type = AccountTypeV3.SAVINGS,
                        family = account.savings?.family,
                        balance = TotalBalanceCalculator.getBalanceAmount(account),
                        name = account.name,
                        connectionName = account.bankConnectionName,
                        lowBalanceThreshold = userRepositoryInterface.getLowBalanceThreshold(),
                        forecastInfo = getForecastInfo.map(account),
                        forecastDetailInfo = getForecastInfo.mapDetail(account),
                        additionalInformationUIModels = getAdditionalInformationUIModels.get(account),
                        isLoading = account.isAccountSyncing,
                )
            }
}
