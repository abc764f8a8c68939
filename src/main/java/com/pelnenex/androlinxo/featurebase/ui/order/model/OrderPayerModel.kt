/*
 * Describes a paying account as a tagged, sortable list item: a BankAccount plus its BIC and
 * provider names. Ordering runs a compareBy chain of keys taken from the account.
 * getFormattedBalanceDate turns the balance date into French-locale text through string resources,
 * and the other payer fields are only stored.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.model

import app.account.model.BankAccount
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.text.CommonUtils

class OrderPayerModel(
    var bic: String,
    var bankAccount: BankAccount,
    var isFirstInConnection: Boolean = false,
    var isLastInConnection: Boolean = false,
    val providerName: String,
    val providerBranchName: String? = null
) : Tagged, Comparable<OrderPayerModel> {

    override fun getTag(): Int {
        return TAG
    }

    /**
     * Ties on bankConnectionId fall to account type, then to the collated account name, and
     * finally to accountNumber.
     */
    override fun compareTo(other: OrderPayerModel): Int {
        return compareBy<OrderPayerModel>(::sortKeyBankConnectionId,
            ::sortKeyType,
            { sortKeyDiacritic(it, other) },
            ::sortKeyCode
        ).compare(this, other)
    }

    fun getFormattedBalanceDate(): String {
        // A missing balance or a missing date both give an empty string.
        return bankAccount.balance?.date?.let { date ->
            val dateCalendar = Calendar.getInstance(Locale.FRENCH).apply { timeInMillis = date.time }

            // Compared by calendar day (year and day of the year)
            val now = Calendar.getInstance(Locale.FRENCH)
            if (dateCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && dateCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                // Today's balance shows only the time, for example 09:30, inside the today format.
                return String.format(CommonUtils.getStringRes(R.string.transfer_balance_date_today), SimpleDateFormat("HH:mm", Locale.FRENCH).format(dateCalendar.time))
            } else if (dateCalendar.before(now)) {
                return String.format(CommonUtils.getStringRes(R.string.transfer_balance_date_not_today), SimpleDateFormat("d MMMM", Locale.FRENCH).format(dateCalendar.time))
            }

            // Reached only for dates after the current moment on a different day.
            return ""
        }
            ?: ""
    }

    private var collatorDiacritic: Collator = Collator.getInstance(Locale.FRENCH).apply { strength = Collator.TERTIARY }

    private fun sortKeyBankConnectionId(model: OrderPayerModel) = model.bankAccount.bankConnectionId
    private fun sortKeyType(model: OrderPayerModel) = model.bankAccount.type

    // Collator result of the account name against the other account's name
    private fun sortKeyDiacritic(model: OrderPayerModel, other: OrderPayerModel): Comparable<*> {
        // Also evaluated for other, where it compares other's name with itself and yields 0, so
        // the value for this decides the name step.
        return collatorDiacritic.compare(model.bankAccount.name, other.bankAccount.name)
    }

    private fun sortKeyCode(model: OrderPayerModel) = model.bankAccount.accountNumber

    companion object {
        const val TAG = 1
    }
}
