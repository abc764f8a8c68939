/*
 * Wraps a bank account as a row in the transfer list, with flags for its place in its connection
 * group, an optional beneficiary id and whether it is a source. The source and target checks
 * combine into one checked state. Rows sort by id, then bank connection id, then French-collated
 * name, then type.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model

import app.account.model.BankAccount
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.comparisons.compareValuesBy
import strings.asStringRes

class AccountModel(
    var account: BankAccount,
    var isFirstInConnection: Boolean = false,
    var isLastInConnection: Boolean = false,
    var beneficiaryId: String? = null,
    var source: Boolean = true,
) : Tagged, Comparable<AccountModel> {

    val isChecked get() = isSourceChecked || isTargetChecked
    var isSourceChecked = false
    var isTargetChecked = false

    fun hasIban() = account.iban.isNotEmpty()

    /**
     * Tertiary strength makes accents and letter case count when names are compared.
     */
    private val collatorDiacritic: Collator = Collator
        .getInstance(Locale.FRENCH)
        .apply { strength = Collator.TERTIARY }

    override fun getTag() = TAG

    fun hasBalanceDate() = account.balance?.date != null

    // The calendar day (year and day of the year) is compared with today's.
    fun getFormattedBalanceDate(): String = account.balance
        ?.date
        ?.let { date ->
            val locale = Locale.FRENCH
            val balanceCal: Calendar = Calendar.getInstance(locale).apply { timeInMillis = date.time }
            val todayCal: Calendar = Calendar.getInstance(locale)
            // The day key is the year times 1000 plus the day of the year. The day of the year
            // stays below 1000, so day 365 of year Y stays below day 1 of year Y+1.
            val balanceDay = balanceCal[Calendar.YEAR] * 1000 + balanceCal[Calendar.DAY_OF_YEAR]
            val todayDay = todayCal[Calendar.YEAR] * 1000 + todayCal[Calendar.DAY_OF_YEAR]

            when {
                balanceDay == todayDay ->
                    R.string.transfer_balance_date_today.asStringRes()
                        .format(balanceCal.time?.let { SimpleDateFormat("HH:mm", Locale.FRENCH).format(it) } ?: "")
                (todayDay - balanceDay > 0) -> R.string.transfer_balance_date_not_today.asStringRes()
                    .format(balanceCal.time?.let { SimpleDateFormat("d MMMM", Locale.FRENCH).format(it) } ?: "")
                else -> null
            }
        } ?: ""

    fun isClickable(): Boolean {
        // Target accounts are always clickable; source accounts are clickable only while
        // synchronisation is Success or Running.
        return !source || account.originalAccountInfo.status == AccountSynchroStatus.Success
                || account.originalAccountInfo.status == AccountSynchroStatus.Running
    }

    /**
     * For this, the name selector returns the collator result against other; for other, it returns
     * 0. The sign of that result orders the pair. Each key only breaks ties left by the keys
     * before it.
     */
    override fun compareTo(other: AccountModel): Int = compareValuesBy(this, other, ::accountIdKey, ::bankConnectionIdKey, { model -> compareNames(other, model) }, ::accountTypeKey)

    private fun compareNames(other: AccountModel, model: AccountModel) = collatorDiacritic.compare(model.account.name, other.account.name)

    companion object {
        val TAG = 1
        val SEC_TO_MILLIS = 1000
        private fun accountIdKey(account: AccountModel) = account.account.id
        private fun accountTypeKey(account: AccountModel) = account.account.type
        private fun bankConnectionIdKey(account: AccountModel) = account.account.bankConnectionId
    }
}
