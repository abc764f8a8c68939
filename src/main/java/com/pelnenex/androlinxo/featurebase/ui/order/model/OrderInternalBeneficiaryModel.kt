/*
 * Wraps a BankAccount as a tagged, sortable list item that can also describe the date of its
 * balance. Sorting chains four keys with compareBy. The date text comes from French-locale
 * calendars and formats filled into app string resources.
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

class OrderInternalBeneficiaryModel(
    var bankAccount: BankAccount,
    var isFirstInConnection: Boolean = false,
    var isLastInConnection: Boolean = false
) : Tagged, Comparable<OrderInternalBeneficiaryModel> {

    override fun getTag(): Int {
        return TAG
    }

    /**
     * Orders by connection id, then account type, then collated name, then account number; each
     * later key only breaks ties left by the earlier ones.
     */
    override fun compareTo(other: OrderInternalBeneficiaryModel): Int {
        return compareBy<OrderInternalBeneficiaryModel>(::sortKeyBankConnectionId,
            ::sortKeyType,
            { sortKeyDiacritic(it, other) },
            ::sortKeyCode
        ).compare(this, other)
    }

    fun getFormattedBalanceDate(): String {
        return bankAccount.balance?.date?.let { date ->
            val dateCalendar = Calendar.getInstance(Locale.FRENCH).apply { timeInMillis = date.time }

            // The year and the day of the year are compared
            val now = Calendar.getInstance(Locale.FRENCH)
            // A match needs both the year and the day of year; such a balance shows as hours and
            // minutes.
            if (dateCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && dateCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return String.format(CommonUtils.getStringRes(R.string.transfer_balance_date_today), SimpleDateFormat("HH:mm", Locale.FRENCH).format(dateCalendar.time))
            } else if (dateCalendar.before(now)) {
                // Past days show as, for example, "3 mars"; later days return an empty string.
                return String.format(CommonUtils.getStringRes(R.string.transfer_balance_date_not_today), SimpleDateFormat("d MMMM", Locale.FRENCH).format(dateCalendar.time))
            }

            return ""
        }
            ?: ""
    }

    /**
     * Tertiary strength makes case and accents matter when names are compared.
     */
    private var collatorDiacritic: Collator = Collator.getInstance(Locale.FRENCH).apply { strength = Collator.TERTIARY }

    private fun sortKeyBankConnectionId(model: OrderInternalBeneficiaryModel) = model.bankAccount.bankConnectionId
    private fun sortKeyType(model: OrderInternalBeneficiaryModel) = model.bankAccount.type

    // Collator result of the account name against the other account's name
    private fun sortKeyDiacritic(model: OrderInternalBeneficiaryModel, other: OrderInternalBeneficiaryModel): Comparable<*> {
        // For other the key is always 0, so this sorts after other when its name collates later,
        // for example "Élise" against "Alain".
        return collatorDiacritic.compare(model.bankAccount.name, other.bankAccount.name)
    }

    private fun sortKeyCode(model: OrderInternalBeneficiaryModel) = model.bankAccount.accountNumber

    companion object {
        const val TAG = 3
    }
}
