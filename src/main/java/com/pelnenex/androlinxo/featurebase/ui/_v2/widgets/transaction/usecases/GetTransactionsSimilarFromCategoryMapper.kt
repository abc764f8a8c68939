/*
 * Turns a transaction list into display items, putting a date header before each transaction that
 * starts a new calendar day and pairing every transaction with its category from the repository.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import app.banking.cards.TagOneEntry
import app.banking.cards.TransactionCardItem
import basemodels.Tagged
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.categories.CategoriesRepository
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GetTransactionsSimilarFromCategoryMapper(
    private val catRepository : CategoriesRepository
) {

    fun map(transactions: List<TransactionInfo>): ArrayList<Tagged> {
        val mTransactionsListItemViewModels = arrayListOf<Tagged>()
        if (transactions.isNotEmpty()) {
            var previousTransactionDate: Date? = null
            transactions.listIterator().forEach { transactionInfo ->
                var isSameDate = false
                // Days are compared by year, month and day of month. Only the day of the last
                // header is remembered, so a day that comes back after another day gets a second
                // header. For example, two transactions on one day, then one on the day before,
                // give header, card, card, header, card.
                previousTransactionDate?.let { previousDate ->
                    val transactionDate = transactionInfo.date
                    // A transaction with no date never matches, so it gets a header with a null
                    // date, and the next transaction gets a header too.
                    isSameDate = if (transactionDate == null) false else {
                        val calendarTransaction = Calendar.getInstance(Locale.FRENCH)
                        val calendarPreviousTransaction = Calendar.getInstance(Locale.FRENCH)

                        calendarTransaction.time = transactionDate
                        calendarPreviousTransaction.time = previousDate

                        calendarTransaction[Calendar.YEAR] == calendarPreviousTransaction[Calendar.YEAR] &&
                                calendarTransaction[Calendar.MONTH] == calendarPreviousTransaction[Calendar.MONTH] &&
                                calendarTransaction[Calendar.DAY_OF_MONTH] == calendarPreviousTransaction[Calendar.DAY_OF_MONTH]
                    }
                }

                // A date header precedes the first transaction of each new day
                if (!isSameDate) {
                    previousTransactionDate = transactionInfo.date
                    mTransactionsListItemViewModels.add(TagOneEntry(previousTransactionDate))
                }
                val categoryId = transactionInfo.categoryId
                val category = catRepository.findCategory(categoryId)
                mTransactionsListItemViewModels.add(TransactionCardItem(transactionInfo, category))
            }
        }
        return mTransactionsListItemViewModels
    }
}
