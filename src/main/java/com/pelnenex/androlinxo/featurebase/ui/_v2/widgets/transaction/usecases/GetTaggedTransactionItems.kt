/*
 * Turns a page of transaction search results into the ordered list of tagged rows a transaction
 * list displays. performNow hands off to tagTransactions. That method may put a pending-balance
 * card first, then walks the transactions in order, adding a date header whenever the calendar day
 * changes, a card per transaction and ads at spaced positions. It ends with at most one
 * end-of-list marker. In the "SEARCH" context, a summary header built from the search parameters
 * and the result totals is inserted at the very front. Ad placement uses the spacing constants
 * declared in GetTransactionsMapper.kt, and getAdType must be set beforehand.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import account.AccountFinder
import ads.GetAdType
import alert.TagTypeSource
import basemodels.Tagged
import app.banking.cards.DeferredCardItem
import app.banking.cards.MessageCardItem
import app.banking.cards.TagEightEntry
import app.banking.cards.TagFiveEntry
import app.banking.cards.TagOneEntry
import app.banking.cards.TagThreeEntry
import app.banking.cards.TransactionCardItem
import app.categories.CategoriesRepository
import app.categories2.CategoryNameResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.tracking.data.BaseEncoder
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.account.label.DateRangeFormatter
import app.account.label.amountDescription
import app.account.label.normalizeKeywords
import app.text.CommonUtils
import app.category.CategoryPresenter
import app.account2.AccountLabelResolver
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import user.UserRepository
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GetTaggedTransactionItems(
    private val categoriesRepositoryInterface: CategoriesRepository,
    private val userRepositoryInterface: UserRepository,
    private val getSearchParamsAccountName: AccountLabelResolver,
    private val getCategoryName: CategoryNameResolver,
    private val getBankAccount: AccountFinder,
) {

    /**
     * Must be assigned before any call with a non-empty result, because addAd reads it at every ad
     * slot; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var getAdType : GetAdType

    private fun addAd(): Tagged? {
        // An ad row is produced only when the ad type is exactly 1; any other value yields null
        // and callers then skip the slot.
        if (getAdType.invoke() == 1) return TagEightEntry()
        return null
    }

    private fun getDeferredCardItem(
        transactionSearchParams: TransactionSearchParams,
        transactionsContext: String?,
    ): DeferredCardItem? {
        val bankAccount = transactionSearchParams.accountId?.let { getBankAccount.findAccount(it) }
        var deferredCardItem: DeferredCardItem? = null
        // The card is built only outside the "SEARCH" context, and a null context counts as
        // outside. It also needs a found account with a nonzero pending balance, no status filter
        // and a non-null account id; every other path returns null.
        if (transactionsContext?.equals("SEARCH") != true) {
            if (bankAccount != null) {
                val pendingBalance: Double = bankAccount.pendingBalance
                if (pendingBalance != 0.0) {
                    if (transactionSearchParams.includedStatuses == null) {
                        bankAccount.id?.let {
                            deferredCardItem = DeferredCardItem(
                                accountId = it,
                                amount = FinancialValue(pendingBalance),
                            )
                        }
                    }
                }
            }
        }

        return deferredCardItem
    }

    private fun getSearchHeader(
        transactionSearchParams: TransactionSearchParams,
        transactionResult: TransactionResult,
        transactionsContext: String?,
    ): Tagged? {
        // Only the "SEARCH" context gets a header; other contexts return null and tagTransactions
        // inserts nothing.
        return if (transactionsContext?.equals("SEARCH") == true) {
            TagFiveEntry().apply {
                titleText = transactionSearchParams.normalizeKeywords()
                valueText = transactionSearchParams.datesRange?.let { datesRange ->
                    DateRangeFormatter.format(datesRange, null, null)
                }
                infoText =
                    getSearchParamsAccountName.resolveLabel(
                        selectedAccountId = transactionSearchParams.accountId,
                        selectedAccountTypes = transactionSearchParams.accountTypes,
                        type = transactionSearchParams.categoryType,
                        includeAccountTrends = transactionSearchParams.useTrendsAccounts,
                        includedInBudget = transactionSearchParams.useBudgetAccounts,
                        includeAccountSavings = transactionSearchParams.useSavingsAccounts,
                    )
                zipText = transactionSearchParams.amountDescription()
                bodyText = getCategoryName.resolveName(transactionSearchParams.categoryId)
                // Shows debits and credits summed, e.g. totalDebits -120.0 and totalCredits 50.0
                // give -70.0, formatted for the transactions list.
                cityText =
                    FinancialValue(
                        value = transactionResult.totalDebits + transactionResult.totalCredits,
                        context = AmountContext.TransactionsList,
                    ).toString()
                // Received count over available count, e.g. 20 loaded of 57 matches reads "20/57".
                subjectText =
                    "${transactionResult.transactions.size}/${transactionResult.availableItems}"
            }
        } else {
            null
        }
    }

    private fun tagTransactions(
        transactionResult: TransactionResult,
        transactionSearchParams: TransactionSearchParams,
        transactionsContext: String?,
    ): List<Tagged> {
        val items = mutableListOf<Tagged>()
        if (transactionResult.transactions.isNotEmpty()) {
            // The pending card is added before any date header, so it stays on top unless a search
            // header is later inserted ahead of it.
            val deferedCardItem = getDeferredCardItem(transactionSearchParams, transactionsContext)
            deferedCardItem?.let { items.add(it) }

            var lastDate: Date? = null
            var txsCount = 0
            var i = 0

            // Each transaction is compared only with the day of the last header, so two same-day
            // transactions separated by one from another day get two headers.
            transactionResult.transactions.forEach { txInfo: TransactionInfo ->
                val sameDay = lastDate?.let { previous ->
                    txInfo.date?.let { current ->
                        val calendar = Calendar.getInstance(Locale.FRENCH)
                        val previousCalendar = Calendar.getInstance(Locale.FRENCH)
                        calendar.time = current
                        previousCalendar.time = previous
                        calendar.get(Calendar.YEAR) == previousCalendar.get(Calendar.YEAR) &&
                            calendar.get(Calendar.MONTH) == previousCalendar.get(Calendar.MONTH) &&
                            calendar.get(Calendar.DAY_OF_MONTH) == previousCalendar.get(Calendar.DAY_OF_MONTH)
                    }
                } == true
                // A missing previous date, or a transaction without a date, makes sameDay false,
                // so a header is added. A null date also sets lastDate to null, which forces a
                // header for the next transaction too.
                if (!sameDay) {
                    lastDate = txInfo.date

                    items.add(TagOneEntry(lastDate))
                }

                items.add(
                    TransactionCardItem(
                        transactionInfo = txInfo,
                        categoryInfo = txInfo.categoryId?.let {
                            // The repository must be a CategoryPresenter, or Class.cast throws
                            // ClassCastException; a transaction without a category id gets null
                            // category info.
                            CategoryPresenter::class.java.cast(categoriesRepositoryInterface).store.findById(it.toLong())
                        },
                    ),
                )

                ++txsCount

                // First ad after a few transactions, then one at regular intervals up to a maximum
                if (txsCount == FIRST_AD_OFFSET || (txsCount - FIRST_AD_OFFSET > 0 && (txsCount - FIRST_AD_OFFSET) % MIN_AD_INTERVAL_IN_LIST == 0 && i < MAX_ADS_IN_LIST)) {
                    // With FIRST_AD_OFFSET 4 and MIN_AD_INTERVAL_IN_LIST 7, slots fall after the
                    // 4th, 11th, 18th and 25th transactions. i counts only ads actually added, so
                    // once it reaches MAX_ADS_IN_LIST (4), the 32nd and later slots are skipped.
                    this.addAd()?.let {
                        items.add(it)
                        i++
                    }
                }
            }

            // Short lists get one trailing ad. The size counts every row, headers and cards alike:
            // two same-day transactions give 1 header plus 2 cards, 3 rows, so an ad is appended.
            if (items.size <= MIN_AD_INTERVAL_IN_LIST) {
                this.addAd()?.let { items.add(it) }
            }

            // At most one end marker is added. TagThreeEntry comes when fewer rows arrived than
            // are visible; otherwise TagTypeSource(2) comes when the user lacks the VisibleHistory
            // feature and more transactions exist than were received.
            if (transactionResult.transactions.size < transactionResult.visibleItems) {
                items.add(TagThreeEntry())
            } else if (!userRepositoryInterface.hasPermission(Feature.VisibleHistory) && transactionResult.transactions.size < transactionResult.availableItems) {
                items.add(TagTypeSource(2))
            }
        } else {
            // With no transactions, a nonzero category filter shows the "none displayed" message,
            // while category 0 gets TagTypeSource(1).
            if (transactionSearchParams.categoryId != 0L) {
                items.add(MessageCardItem(CommonUtils.getString(R.string.transaction_displayed_none)))
            } else {
                items.add(TagTypeSource(1))
            }
        }

        getSearchHeader(
            transactionSearchParams,
            transactionResult,
            transactionsContext,
        )?.let {
            // Inserted at index 0 after everything else, so the search header precedes even the
            // pending card and the empty-state row.
            items.add(0, it)
        }
        items.forEach {
            if (it is TransactionCardItem)
                it
        }

        return items
    }

    /**
     * Public entry point; each call builds and returns a new list.
     */
    fun performNow(
        transactionResult: TransactionResult,
        transactionSearchParams: TransactionSearchParams,
        transactionsContext: String,
    ): List<Tagged> {
        return tagTransactions(transactionResult, transactionSearchParams, transactionsContext)
    }
}
