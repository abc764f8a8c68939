package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper

import accountutils.getAccountBalance
import app.account.model.BankAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountAdditionalInformationUIModels
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import repository.UserRepositoryInterface

class SavingsAccountMapper(
    private val userRepositoryInterface: UserRepositoryInterface,
    private val getForecastInfo: GetAccountForecastInfo,
    private val getAdditionalInformationUIModels: GetAccountAdditionalInformationUIModels,
) {
    /**
     * Returns null when the account has no id, because AccountItem needs an accountId.
     */
    fun getSavingsAccountAsIAccountItem(account: BankAccount): AccountItem? =
            account.id?.let {
                AccountItem(
                        accountId = it,
                        bankConnectionId = account.bankConnectionId.orEmpty(),
                        type = AccountTypeV3.SAVINGS,
                        family = account.savings?.family,
                        balance = account.getAccountBalance(),
                        name = account.name,
                        nameBank = account.bankConnectionName,
                        lowBalanceThreshold = userRepositoryInterface.getLowBalanceThreshold(),
                        forecastInfo = getForecastInfo.map(account),
                        forecastInfoDetail = getForecastInfo.mapDetail(account),
                        additionalInformation = getAdditionalInformationUIModels.get(account),
                        isSyncing = account.isAccountSyncing,
                )
            }
}
