/*
 * Turns accountItem's loan data into an ordered list of display rows and stores that list in
 * pageResult for getItemHolder. A next-payment row comes first when its amount or date exists. If
 * any of initial balance amount, interest rate, start date or end date exists, a section header
 * follows, then one row per present value in that order. Dates are formatted with French month
 * names, and amounts go through FinancialValue. res must be assigned before buildLoanDetails is
 * called. A null accountItem yields an empty list, which is still stored.
 */
package app.forecast

import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.model.LoanDetailedInfoItem
import app.model.LoanHeaderItem
import app.model.LoanMainInfoItem
import app.model3.ItemHolder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class LoanDetailsBuilder : TabDataProvider {

    var pageResult: ItemHolder? = null

    override fun getItemHolder(): ItemHolder? = pageResult

    var accountItem: AccountItem? = null
    lateinit var res: ResourceProvider

    fun buildLoanDetails(): List<Any> {
        val item = accountItem
        val details = if (item != null) {
            val res = this.res
            val result = ArrayList<Any>().apply {
                val main = item.loanData?.nextPayment
                val mainAmount = main?.amount
                val mainDate = main?.date
                // The row appears if either value exists. A missing date becomes an empty string,
                // while a missing amount stays null. The debited account name may also be null.
                if (mainAmount != null || mainDate != null) {
                    add(
                        LoanMainInfoItem(
                            res.getString(R.string.loan_detail_main_info_header),
                            mainAmount?.let {
                                // abs removes the sign, so a payment of -350.0 displays the same
                                // as 350.0. Its currency is passed through.
                                FinancialValue(abs(it.amount), it.currency).toString()
                            },
                            mainDate?.let {
                                // "d MMMM" gives the day and the full French month name with no
                                // year.
                                SimpleDateFormat("d MMMM", Locale.FRENCH).format(it)
                            }.orEmpty(),
                            item.loanData?.debitedAccountName
                        )
                    )
                }
                val loan = item.loanData
                val balance = loan?.initialBalance
                val rate = loan?.interestRate
                val start = loan?.startDate
                val end = loan?.endDate

                val numAmount = balance?.amount
                // The header is added only when one of these four values is non-null, so no empty
                // section heading appears.
                val hasDetails = numAmount != null || rate != null || start != null || end != null
                if (hasDetails) {
                    add(
                        LoanHeaderItem(
                            res.getString(R.string.loan_detail_detailed_info_header),
                        )
                    )

                    // Unlike the next payment, no abs is applied here and no currency is passed to
                    // FinancialValue.
                    balance?.let {
                        add(
                            LoanDetailedInfoItem(
                                res.getString(R.string.loan_detail_loaned_amount),
                                FinancialValue(it.amount).toString()
                            )
                        )
                    }

                    rate?.let {
                        val header1 = res.getString(R.string.loan_detail_interest_rate)
                        // Rates are formatted like amounts, then the currency sign is swapped for a percent sign
                        val formatted = FinancialValue(it.toDouble(), AmountContext.Loan).toString()
                            .replace("\u20ac", "%")
                        add(LoanDetailedInfoItem(header1, formatted))
                    }

                    // Start and end dates include the year, unlike the next-payment date.
                    start?.let {
                        add(
                            LoanDetailedInfoItem(
                                res.getString(R.string.loan_detail_start_date),
                                SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
                            )
                        )
                    }
                    end?.let {
                        add(
                            LoanDetailedInfoItem(
                                res.getString(R.string.loan_detail_end_date),
                                SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
                            )
                        )
                    }
                }
            }.toMutableList<Any>()
            result
        } else {
            ArrayList()
        }

        // The kind is kept from the previous holder, starting at 0. An empty list is stored too.
        pageResult = ItemHolder(details, pageResult?.kind ?: 0)
        return details
    }
}
