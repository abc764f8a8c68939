/*
 * Derives forecast data for one bank account from the forecasts and upcoming transactions held by
 * the upcoming-transaction manager. A forecast is read only when the user has the
 * upcoming-transactions permission and the account is a cash account marked as included in
 * forecast. map builds a short summary, or null when the forecast, notice balance or balance date
 * is missing. mapDetail always returns a detail model with permission and eligibility flags and
 * the raw upcoming list. The String overloads look the account up by id first, so an unknown id
 * arrives as a null account. The injected fields must be set before any call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import account.NullableAccountFinder
import app.account.model.BankAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountDetailForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountForecastInfo
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import app.dialog.FinancialValue
import javax.inject.Inject
import app.forecast4.UpcomingTransactionManager
import user.UserRepository

class GetAccountForecastInfo @Inject constructor() {

    @Inject
    lateinit var getAccountById: NullableAccountFinder

    @Inject
    lateinit var upcomingTransactionManager: UpcomingTransactionManager

    @Inject
    lateinit var userRepositoryInterface: UserRepository

    private fun getBankAccountForecast(
        bankAccountInfo: BankAccount?,
    ): BankAccountForecast? {
        return if (userRepositoryInterface.hasPermission(Feature.UpcomingTransactions) && userHasIncludedInForecast(bankAccountInfo)) {
            // The read holds the manager's monitor, so it does not interleave with other code that
            // synchronizes on the same instance.
            synchronized(upcomingTransactionManager) {
                upcomingTransactionManager.forecastsByAccount[bankAccountInfo?.id]
            }
        } else {
            null
        }
    }

    private fun userHasIncludedInForecast(bankAccountInfo: BankAccount?): Boolean {
        return if (bankAccountInfo == null) {
            false
        } else {
            // The comparison with true treats a null includedInForecast as not included.
            bankAccountInfo.type == AccountTypeV3.CASH_ACCOUNT &&
                bankAccountInfo.includedInForecast == true
        }
    }

    fun map(
        bankAccountInfo: BankAccount?,
    ): AccountForecastInfo? {
        val bankAccountForecast =
            getBankAccountForecast(bankAccountInfo) ?: return null
        val noticeBalance = bankAccountForecast.noticeBalance ?: return null
        // A null account or a missing balance date also ends in null, so a summary always has a
        // date.
        val lastBalanceDate =
            DateUtils.getPelnenexDate(bankAccountInfo?.balance?.date ?: return null)
        return AccountForecastInfo(
            bankAccountForecast.minimumState,
            bankAccountForecast.balanceState,
            bankAccountForecast.noticeDate,
            bankAccountForecast.alertBalance,
            lastBalanceDate,
            FinancialValue(noticeBalance)
        )
    }

    fun mapDetail(
        bankAccountInfo: BankAccount?,
    ): AccountDetailForecastInfo {
        val bankAccountForecast = getBankAccountForecast(
            bankAccountInfo
        )
        // The map is copied into a new HashMap before the lookup. A null id or an absent key gives
        // an empty list.
        val upcomingList = HashMap(upcomingTransactionManager.upcomingByAccount)[bankAccountInfo?.id].orEmpty()
        return AccountDetailForecastInfo(
            forecastNotAllowed = !userRepositoryInterface.hasPermission(Feature.UpcomingTransactions),
            accountisEligibleForForecast = bankAccountInfo?.let {
                // Eligibility is null for a null account. Only a cash account with a known status
                // other than MANUAL or CLOSED is eligible, so a CLOSED cash account gives false.
                when (it.type) {
                    AccountTypeV3.CASH_ACCOUNT -> when (it.status) {
                        null, AccountStatus.MANUAL, AccountStatus.CLOSED -> false
                        else -> true
                    }
                    else -> false
                }
            },
            userHasIncludedInForecast = userHasIncludedInForecast(bankAccountInfo),
            lowBalanceThreshold = userRepositoryInterface.lowBalanceThreshold,
            bankAccountForecast = bankAccountForecast,
            rawData = upcomingList
        )
    }


    fun mapDetail(bankAccountInfoId: String): AccountDetailForecastInfo = mapDetail(getAccountById.find(bankAccountInfoId))
    fun map(bankAccountInfoId: String): AccountForecastInfo? = map(getAccountById.find(bankAccountInfoId))
}
