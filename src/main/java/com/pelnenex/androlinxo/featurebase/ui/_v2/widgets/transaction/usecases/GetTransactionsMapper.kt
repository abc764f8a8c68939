/*
 * Maps a page of transaction results into tagged list rows, and declares the ad spacing constants
 * that GetTaggedTransactionItems also uses. It makes the same pass as that class: an optional
 * pending card, a date header per new day, a card per transaction, spaced ads, then at most one
 * end marker. Unlike that class, it puts a separator between transactions of the same day, adds no
 * search header and shows one empty message whatever the filter. The pending card also depends on
 * a key argument, and getAdType must be set before a non-empty result is mapped.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import account.AccountFinder
import ads.GetAdType
import alert.TagTypeSource
import basemodels.Tagged
import app.banking.cards.DeferredCardItem
import app.banking.cards.MessageCardItem
import app.banking.cards.TagEightEntry
import app.banking.cards.TagOneEntry
import app.banking.cards.TagThreeEntry
import app.banking.cards.TransactionCardItem
import app.categories.CategoriesRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.HorizontalSeparatorItem
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.text.CommonUtils
import app.dialog.FinancialValue
import app.category.CategoryPresenter
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import user.UserRepository
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Spacing, in transactions, between ads after the first; it is also the row-count threshold under
 * which a short list gets one trailing ad.
 */
internal const val MIN_AD_INTERVAL_IN_LIST = 7

/**
 * Number of transactions after which the first ad slot comes.
 */
internal const val FIRST_AD_OFFSET = 4

/**
 * Cap on the count of ads added at spaced slots; the first slot checks no cap, and the trailing
 * short-list ad is not counted.
 */
internal const val MAX_ADS_IN_LIST = 4

class GetTransactionsMapper (
    private val catRepository: CategoriesRepository,
    val userRepositoryInterface: UserRepository,
    val trendsManager: TrendsManager,
    val getBankAccount: AccountFinder,
) {

    lateinit var getAdType: GetAdType



    private fun addAd(): Tagged? {
        if (getAdType.invoke() == 1) return TagEightEntry()
        return null
    }

    private fun getDeferredCardItem(
        transactionSearchParams: TransactionSearchParams?,
        transactionsContext: String?,
        key: String,
    ): DeferredCardItem? {
        // Only the "Account" key can produce a pending card. Unlike GetTaggedTransactionItems,
        // null search params or a null context here also yield null.
        if (key != "Account") {
            return null
        }
        return transactionSearchParams?.let { searchParams ->
            transactionsContext?.let { context ->
                if (context != "SEARCH") {
                    searchParams.accountId?.let { accountId ->
                        getBankAccount.findAccount(accountId)
                    }?.let { account ->
                        val pendingBalance = account.pendingBalance
                        // Needs a nonzero pending balance, no status filter and a non-null account
                        // id; e.g. a pending balance of 0.0 gives no card.
                        if (pendingBalance != 0.0 && searchParams.includedStatuses == null) {
                            account.id?.let { id ->
                                DeferredCardItem(id, FinancialValue(pendingBalance))
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
            }
        }
    }

    private fun mapToTransactionItems(
        transactionResult: TransactionResult,
        transactionSearchParams: TransactionSearchParams?,
        transactionsContext: String?,
        key: String,
    ): ArrayList<Tagged> {
        val items = arrayListOf<Tagged>()
        val transactionsReceivedCount = transactionResult.transactions.size
        val availableTransactionsCount = transactionResult.availableItems
        val visibleTransactionsCount = transactionResult.visibleItems
        if (transactionResult.transactions.isNotEmpty()) {
            val deferredCardItem =
                getDeferredCardItem(transactionSearchParams, transactionsContext, key)
            deferredCardItem?.let { items.add(it) }

            var lastDate: Date? = null
            var txsCount = 0
            var i = 0

            transactionResult.transactions.listIterator().forEach { txn: TransactionInfo ->
                val sameDay = lastDate?.let { previous ->
                    txn.date?.let { current ->
                        val calendar = Calendar.getInstance(Locale.FRENCH)
                        val previousCalendar = Calendar.getInstance(Locale.FRENCH)
                        calendar.time = current
                        previousCalendar.time = previous
                        calendar.get(Calendar.YEAR) == previousCalendar.get(Calendar.YEAR) &&
                            calendar.get(Calendar.MONTH) == previousCalendar.get(Calendar.MONTH) &&
                            calendar.get(Calendar.DAY_OF_MONTH) == previousCalendar.get(Calendar.DAY_OF_MONTH)
                    }
                } == true
                // A null date on either side counts as a new day: a header is added and lastDate
                // becomes null, so the next transaction also gets a header.
                if (!sameDay) {
                    lastDate = txn.date
                    items.add(
                        TagOneEntry(lastDate),
                    )
                } else {
                    // Same-day transactions after the first are split by a separator instead of a
                    // second header.
                    items.add(HorizontalSeparatorItem())
                }
                // categoryId is passed as it is, with no null check; the repository must be a
                // CategoryPresenter or Class.cast throws.
                val catInfo =
                    CategoryPresenter::class.java.cast(catRepository).store.findById(
                        txn.categoryId,
                    )
                items.add(
                    TransactionCardItem(
                        transactionInfo = txn,
                        categoryInfo = catInfo,
                    ),
                )

                ++txsCount

                // First ad after a few transactions, then one at regular intervals up to a maximum
                if (txsCount == FIRST_AD_OFFSET || (txsCount - FIRST_AD_OFFSET > 0 && (txsCount - FIRST_AD_OFFSET) % MIN_AD_INTERVAL_IN_LIST == 0 && i < MAX_ADS_IN_LIST)) {
                    // Slots come after the 4th, 11th, 18th and 25th transactions. i rises only
                    // when addAd returns a row, and once it reaches 4, later slots are dropped.
                    this.addAd()?.let {
                        items.add(it)
                        i++
                    }
                }
            }

            // Separators count toward the size here: three same-day transactions give 1 header, 2
            // separators and 3 cards, 6 rows, so a trailing ad is added.
            if (items.size <= MIN_AD_INTERVAL_IN_LIST) {
                this.addAd()?.let { items.add(it) }
            }

            when {
                // The first matching branch wins, so at most one end marker is added.
                transactionsReceivedCount < visibleTransactionsCount -> {
                    items.add(TagThreeEntry())
                }

                !userRepositoryInterface.hasPermission(Feature.VisibleHistory) && transactionsReceivedCount < availableTransactionsCount -> {
                    items.add(TagTypeSource(2))
                }
            }
        } else {
            // An empty page always shows the "none displayed" message, whatever the category
            // filter.
            items.add(
                MessageCardItem(
                    CommonUtils.getString(R.string.transaction_displayed_none),
                ),
            )
        }
        return items
    }

    /**
     * Declared as a list of nullable Tagged, though every row added above is non-null.
     */
    fun performNow(
        transactionResult: TransactionResult,
        params: TransactionSearchParams?,
        transactionsContext: String?,
        key: String,
    ): List<Tagged?> {
        return mapToTransactionItems(transactionResult, params, transactionsContext, key)
    }
}
