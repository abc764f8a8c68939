/*
 * Turns an account's loan data into the ordered rows of the loan detail list. A main info row
 * comes first when the next payment has an amount or a date. Then, if any detailed value exists, a
 * header follows with rows for initial amount, interest rate, start date and end date, each only
 * when present. Labels come from string resources and dates are formatted with French month names.
 * A null loanData yields an empty list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan

import app.dialog.AmountContext
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.ResourceIds
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.ILoanItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanDetailedInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanMainInfoItem

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class LoanDetailMapper(val data: AccountItem) {
    fun map(): List<ILoanItem> {
        val items = mutableListOf<ILoanItem>()

        val nextDebitAmount = data.loanData?.nextPayment?.amount?.amount
        val nextDebitAmountDate = data.loanData?.nextPayment?.date

        // Either value alone is enough; the missing one reaches LoanMainInfoItem as null.
        if (nextDebitAmount != null || nextDebitAmountDate != null) {
            val nextDebitAmountLabel = AppContext.context().getString(ResourceIds.StringIds.loan_detail_main_info_header)
            // The sign is dropped before formatting, so amounts -120.5 and 120.5 give the same
            // text.
            val nextDebitAmountLabelValue = nextDebitAmount?.let { FinancialValue(abs(it)).toString() }
            val nextDebitAmountDateValue = nextDebitAmountDate?.let { SimpleDateFormat("d MMMM", Locale.FRENCH).format(it) }
            items.add(LoanMainInfoItem(nextDebitAmountLabel, nextDebitAmountLabelValue, nextDebitAmountDateValue, data.loanData?.debitedAccountName))
        }

        // Checked first so the header is never added without a row beneath it.
        if (hasDetailedInfo(data)) {
            val title = AppContext.context().getString(ResourceIds.StringIds.loan_detail_detailed_info_header)
            items.add(LoanHeaderItem(title))

            // The first let yields an item only for a non-null amount and the second adds it;
            // unlike the next payment, the sign is kept.
            data.loanData?.initialBalance?.amount?.let {
                val loanedAmountInitialLabel = AppContext.context().getString(ResourceIds.StringIds.loan_detail_loaned_amount)
                val loanedAmountInitialValue = FinancialValue(it).toString()
                LoanDetailedInfoItem(loanedAmountInitialLabel, loanedAmountInitialValue)
            }?.let { items.add(it) }
            data.loanData?.interestRate?.let {
                val interestLabel = AppContext.context().getString(ResourceIds.StringIds.loan_detail_interest_rate)
                // formatted like an amount, then the currency sign is shown as a percent sign
                val interestValue = FinancialValue(it, AmountContext.Loan).toString().replace("€", "%")
                items.add(LoanDetailedInfoItem(interestLabel, interestValue))
            }
            data.loanData?.startDate?.let {
                val startDateLabel = AppContext.context().getString(ResourceIds.StringIds.loan_detail_start_date)
                val startDateValue = SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
                items.add(LoanDetailedInfoItem(startDateLabel, startDateValue))
            }
            data.loanData?.endDate?.let {
                val endDateLabel = AppContext.context().getString(ResourceIds.StringIds.loan_detail_end_date)
                val endDateValue = SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
                items.add(LoanDetailedInfoItem(endDateLabel, endDateValue))
            }
        }

        return items
    }

    /**
     * True when at least one of the four detailed values is non-null; false when loanData itself
     * is null.
     */
    private fun hasDetailedInfo(data: AccountItem): Boolean {
        return !(data.loanData?.initialBalance?.amount == null
                && data.loanData?.interestRate == null
                && data.loanData?.startDate == null
                && data.loanData?.endDate == null)
    }
}
