/*
 * Turns an account's forecast info into the ordered row list for the forecast detail screen. map
 * is the entry point: it emits either a lone empty row, or a chart, a top summary row, transaction
 * rows and a bottom row, each taken from a private builder. In Daily mode occurrences are grouped
 * into dated sections of header, rows and a balance footer drawn from the forecast's balances;
 * List mode gives one flat sorted row per entry. The three lateinit dependencies must be assigned
 * before map is called, since reading an unassigned one throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountDetailForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastBottomListItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastChartItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastEmptyItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionFooterItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTopListItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTransactionItem
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import app.dialog.DateFormatter
import app.user.settings.UserSession
import app.categories.CategoriesRepository
import user.UserRepository
import app.forecast4.OccurrenceComparator
import app.forecast4.UpcomingTransactionManager

class ForecastDetailMapper {

    /**
     * Resolves each occurrence's category id into the CatInfo placed on its transaction row; a
     * null result is passed to the row as is.
     */
    lateinit var categoryRepository: CategoriesRepository

    /**
     * Read by getTopList only, and only as a UserSession, to supply the low-balance threshold.
     */
    lateinit var userRepositoryInterface: UserRepository

    /**
     * Asked whether the forecast's bank account has a user-created transaction, which sets the
     * bottom row's notice flag.
     */
    lateinit var upcomingTransactionManager: UpcomingTransactionManager

    /**
     * Copies the forecast balances minus their first entry, so [100.0, 90.0, 80.0] becomes [90.0,
     * 80.0]. A null forecast, null balances or an empty list all give an empty list, so no footer
     * balance can be found.
     */
    private fun getBalancesByDay(bankAccountForecast: BankAccountForecast?): ArrayList<Double?> {
        val balancesByDay = ArrayList<Double?>()
        bankAccountForecast?.balances?.let { balances ->
            balancesByDay.addAll(balances)
            // Keeps removeAt(0) from throwing on an empty balance list.
            if (balancesByDay.size > 0) {
                balancesByDay.removeAt(0)
            }
        }
        return balancesByDay
    }

    /**
     * Builds the Daily rows. Every occurrence from every entry goes into one list, which is sorted
     * and then split into runs that share the calendar day of displayDate. Each run yields a
     * header, its transaction rows and a footer. Null input, or input with no occurrences, gives
     * an empty list.
     */
    private fun getUpcomingTransactionsByDay(
        bankAccountForecast: BankAccountForecast?,
        transactions: List<OccurrenceComparator>?
    ): java.util.ArrayList<IForecastItem> {
        val upcomingTransactionsItems = java.util.ArrayList<IForecastItem>()
        var section = ForecastSectionHeaderItem()
        var sectionTransactions = java.util.ArrayList<IForecastItem>()
        var sectionFooter = ForecastSectionFooterItem()
        val upcomingTransactionsByDay = java.util.ArrayList<UpcomingTransactionOccurrence>()
        var balancesByDay = getBalancesByDay(bankAccountForecast)
        if (transactions != null) {
            for (transaction in transactions) {
                // Entries whose occurrences are null add nothing.
                @Suppress("UNCHECKED_CAST")
                (transaction.occurrences as ArrayList<UpcomingTransactionOccurrence>?)?.let {
                    upcomingTransactionsByDay.addAll(it)
                }
            }
            if (upcomingTransactionsByDay.size > 0) {
                // The grouping below only merges neighbours, so one day forms a single section
                // only if this ordering keeps that day's occurrences together.
                upcomingTransactionsByDay.sort()
                for (upcomingTransaction in upcomingTransactionsByDay) {
                    // The first occurrence opens the first section. Later ones start a new section
                    // when day, month or year differ; other date fields are ignored.
                    if (section.date == null) {
                        section.date = upcomingTransaction.displayDate
                    } else if (upcomingTransaction.displayDate?.day != section.date?.day
                        || upcomingTransaction.displayDate?.month != section.date?.month
                        || upcomingTransaction.displayDate?.year != section.date?.year) {
                        // Previous section, contains one or more transaction occurrences
                        // at header.date Add it to the list
                        upcomingTransactionsItems.add(section)
                        upcomingTransactionsItems.addAll(sectionTransactions)
                        // Example: a section dated three days from today takes balancesByDay[3].
                        // The footer is skipped when the balance list is too short, or when the
                        // section lies before today (daysBetween gives the absolute gap).
                        val dateDiff = DateFormatter.daysBetween(PelnenexDate.today(),
                            section.date).toInt()
                        // A null section date falls back to -1 and counts as before today, so no
                        // footer is emitted for it.
                        if ((section.date?.compareTo(PelnenexDate.today()) ?: -1) >= 0 && balancesByDay.size > dateDiff) {
                            sectionFooter.balance = balancesByDay[dateDiff]
                            upcomingTransactionsItems.add(sectionFooter)
                        }

                        // reset value for new section
                        section = ForecastSectionHeaderItem()
                        section.date = upcomingTransaction.displayDate
                        sectionTransactions = java.util.ArrayList()
                        sectionFooter = ForecastSectionFooterItem()
                    }
                    // The lookup runs once per occurrence, even when several occurrences share a
                    // category.
                    val category: CatInfo? = categoryRepository.findCategory(upcomingTransaction.categoryId)
                    val upcomingTransactionItem = ForecastTransactionItem(upcomingTransaction,
                        category,
                        ForecastDisplayType.Daily)
                    sectionTransactions.add(upcomingTransactionItem)
                }

                // Last section, contains one or more transaction occurrences at header.date
                // Add it to the list
                upcomingTransactionsItems.add(section)
                upcomingTransactionsItems.addAll(sectionTransactions)
                val dateDiff = DateFormatter.daysBetween(PelnenexDate.today(), section.date).toInt()
                if ((section.date?.compareTo(PelnenexDate.today()) ?: -1) >= 0 && balancesByDay.size > dateDiff) {
                    sectionFooter.balance = balancesByDay[dateDiff]
                }
                // Unlike earlier sections, this footer is added even when no balance applies, and
                // it then keeps its default balance.
                upcomingTransactionsItems.add(sectionFooter)
            }
        }
        return upcomingTransactionsItems
    }

    /**
     * Builds the List rows. The entries are copied, sorted by their own ordering and turned into
     * one transaction row each from their occurrence, with no headers, footers or balances. Null
     * input gives an empty list.
     */
    private fun getUpcomingTransactionsList(transactions: List<OccurrenceComparator>?): java.util.ArrayList<IForecastItem> {
        val upcomingTransactionsItems = java.util.ArrayList<IForecastItem>()
        val upcomingTransactionsByDay = java.util.ArrayList<OccurrenceComparator>()

        if (transactions != null) {
            for (transaction in transactions) {
                upcomingTransactionsByDay.add(transaction)
            }
        }
        // Sorting the copy leaves the order of the caller's rawData untouched.
        upcomingTransactionsByDay.sort()

        for (upcomingTransaction in upcomingTransactionsByDay) {
            val category: CatInfo? = categoryRepository.findCategory(upcomingTransaction.occurrence.categoryId)
            val upcomingTransactionItem = ForecastTransactionItem(upcomingTransaction.occurrence,
                category,
                ForecastDisplayType.List)
            upcomingTransactionsItems.add(upcomingTransactionItem)
        }
        return upcomingTransactionsItems
    }

    /**
     * The first two flags tell null rawData (empty, not provided) apart from an empty list (empty,
     * provided). The notice flag is true only when a forecast exists and its account has no
     * user-created transaction. Called through map, an empty list never reaches this method,
     * because map returns only the empty row in that case.
     */
    private fun getBottomList(
        bankAccountForecast: BankAccountForecast?,
        transactions: List<OccurrenceComparator>?,
    ): ForecastBottomListItem {
        val isEmpty = transactions.isNullOrEmpty()
        val isListProvided = transactions != null
        val hasUserCreatedNotice = bankAccountForecast?.let {
            !upcomingTransactionManager.hasUserCreatedTransaction(it.bankAccountId)
        } ?: false
        return ForecastBottomListItem(isEmpty, isListProvided, hasUserCreatedNotice, isListProvided)
    }

    /**
     * Builds the summary row from the minimum date, the minimum balance and the session's
     * low-balance threshold. It returns null when there is no forecast, and map then skips the
     * row.
     */
    private fun getTopList(bankAccountForecast: BankAccountForecast?): ForecastTopListItem? {
        if (bankAccountForecast != null) {
            return ForecastTopListItem(bankAccountForecast.minimumDate,
                bankAccountForecast.minimumBalance,
                (userRepositoryInterface as UserSession).lowBalanceThreshold.toDouble())
        }
        return null
    }

    /**
     * An empty rawData gives just [empty row]. A null rawData gives the top row (when a forecast
     * exists) and a bottom row flagged empty and not provided, with no chart and no transaction
     * rows. Otherwise the order is chart (Daily only), top row, transaction rows, bottom row.
     */
    fun map(displayType: ForecastDisplayType, accountDetailForecastInfo: AccountDetailForecastInfo): List<IForecastItem> {
        val items = ArrayList<IForecastItem>()

        if (accountDetailForecastInfo.rawData?.isEmpty() == true) {
            items.add(ForecastEmptyItem())
        } else {
            // The chart needs a known minimum state that is not UnSynchronized, non-empty rawData
            // and Daily mode. If any condition fails, only the chart is left out.
            if (accountDetailForecastInfo.bankAccountForecast?.minimumState != null
                && accountDetailForecastInfo.bankAccountForecast?.minimumState != BankAccountForecastNoticeState.UnSynchronized) {
                if (accountDetailForecastInfo.rawData != null
                    && !accountDetailForecastInfo.rawData!!.isEmpty()) {
                    if (displayType == ForecastDisplayType.Daily) {
                        items.add(ForecastChartItem(
                            accountDetailForecastInfo.lowBalanceThreshold?.toFloat(),
                            accountDetailForecastInfo.bankAccountForecast))
                    }
                }
            }
            getTopList(accountDetailForecastInfo.bankAccountForecast)?.let {
                items.add(it)
            }
            // Any other display type adds no transaction rows but still gets the bottom row.
            if (displayType == ForecastDisplayType.Daily) {
                items.addAll(getUpcomingTransactionsByDay(
                    accountDetailForecastInfo.bankAccountForecast,
                    accountDetailForecastInfo.rawData))
            } else if (displayType == ForecastDisplayType.List) {
                items.addAll(getUpcomingTransactionsList(accountDetailForecastInfo.rawData))
            }
            items.add(getBottomList(accountDetailForecastInfo.bankAccountForecast,
                accountDetailForecastInfo.rawData))
        }
        return items
    }

}
