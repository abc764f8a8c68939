/*
 * Keeps paged transaction search results under caller-chosen keys, fetching pages from the remote
 * API and patching the cached pages when transactions change. searchTransactions stores a fresh
 * result and its parameters under a key. loadMoreTransactions reuses both, so each request starts
 * after the rows already loaded. updateChecked, updateTransaction and updateMultipleTransactions
 * send an action and pass each returned transaction to applyTransactionUpdate, which publishes it,
 * rechecks it against every stored search, and replaces, inserts or removes it in each cached
 * list. Keys whose lists changed are published on changedKeys only when the caller asks for it.
 */
package app.transactions5

import app.marker5.TransactionsRepositoryInterface
import app.support.ValueComparator
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import app.launch.AppUtils
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.AccountFilterType
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionsAction
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionsResult
import com.pelnenex.gwt.rpc.client.pfm.UpdateMultipleTransactionsAction
import com.pelnenex.gwt.rpc.client.pfm.UpdateMultipleTransactionsResult
import com.pelnenex.gwt.rpc.client.pfm.UpdateTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.UpdateTransactionResult
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The two maps below share the same search keys and are read together, so an entry in one is only
 * useful with its partner in the other.
 */
class CategoryApi(
    val api: ApiInterface
) : TransactionsRepositoryInterface {

    /**
     * Accumulated results per key. A key's transaction list only grows through paging, and its
     * size is the start row of the next request. The map is public, so code outside this class can
     * read or change it.
     */
    val pageResults = hashMapOf<String, TransactionResult>()
    /**
     * Holds null when a search ran without parameters. loadMoreTransactions and
     * applyTransactionUpdate both skip such keys.
     */
    private val searchParams = hashMapOf<String, TransactionSearchParams?>()

    /**
     * Being a PublishSubject, it reaches only subscribers already attached when
     * applyTransactionUpdate emits.
     */
    override val transactionUpdates = PublishSubject.create<TransactionInfo>()
    /**
     * Each changed key is emitted once per applyTransactionUpdate call, and only when that call
     * has updateResults set to true.
     */
    override val changedKeys = PublishSubject.create<String>()

    override suspend fun loadMoreTransactions(key: String): TransactionResult {
        val pageResult = pageResults[key]
        val searchParams = searchParams[key]
        // Without an earlier searchTransactions call with non-null parameters there is nothing to
        // continue, so an empty result is returned and nothing is cached.
        if (pageResult == null || searchParams == null) return TransactionResult()
        // Appends to the cached result in place, so the caller gets the same object stored under
        // the key. For example, after a first page of 30 rows the request starts at row 30 and
        // asks for 50 more.
        return fetchPage(searchParams, pageResult, DEFAULT_NUM_ROWS)
    }

    override suspend fun searchTransactions(
        key: String,
        searchParams: TransactionSearchParams?
    ): TransactionResult {
        // A new search always replaces the previous result for the key, so paging restarts at row
        // 0.
        val pageResult = TransactionResult()
        pageResults[key] = pageResult
        this.searchParams[key] = searchParams
        return if (searchParams == null) {
            // With null parameters no request is sent, and the empty result just stored is
            // returned.
            pageResults[key] ?: throw Exception()
        } else {
            // The first page size comes from maxTransactionsToLoad when set, otherwise
            // DEFAULT_NUM_ROWS.
            fetchPage(searchParams, pageResult, searchParams.maxTransactionsToLoad ?: DEFAULT_NUM_ROWS)
        }
    }

    private suspend fun fetchPage(
        searchParams: TransactionSearchParams,
        pageResult: TransactionResult,
        numRows: Int
    ): TransactionResult {
        // Turns the amount filters and the income flag into the min and max bounds sent with the
        // request. isIncome counts as false when unset.
        val minMaxAmounts = AppUtils.computeAxisRange(
            searchParams.amountString,
            searchParams.amount,
            searchParams.minAmount,
            searchParams.maxAmount,
            searchParams.isIncome ?: false
        )
        // Only filters that are set are copied, so unset ones keep the action's own defaults.
        val action = GetTransactionsAction().also {
            // Each account type is mapped to its filter type through toAccountFilterTypes in the
            // companion.
            searchParams.accountTypes?.let { accountTypes ->
                @Suppress("UNCHECKED_CAST")
                it.accountTypes = (accountTypes as List<AccountTypeV3>).toAccountFilterTypes()
            }
            searchParams.accountId?.let { accountId ->
                it.accountId = accountId
            }
            if (searchParams.labels != null) {
                @Suppress("UNCHECKED_CAST")
                it.labels = searchParams.labels as List<String>?
            }
            // Both range ends are sent as strings built by formatSearchDate.
            searchParams.datesRange?.startDate?.let { startDate ->
                it.startDate = formatSearchDate(startDate)
            }
            searchParams.datesRange?.endDate?.let { endDate ->
                it.endDate = formatSearchDate(endDate)
            }
            searchParams.useBudgetDate?.let { useBudgetDate ->
                it.useBudgetDate = useBudgetDate
            }
            searchParams.categoryId?.let { categoryId ->
                it.categoryId = categoryId.toLong()
            }
            searchParams.loadItemsInSubcategories?.let { loadItemsInSubcategories ->
                it.loadSubCategories = loadItemsInSubcategories
            }
            searchParams.categoryType?.let { categoryType ->
                it.categoryType = categoryType
            }
            // Tagged-only loading is always turned off, whatever the params hold.
            it.loadOnlyTaggedTransactions = false
            searchParams.useBudgetAccounts?.let { useBudgetAccounts ->
                it.useBudgetAccounts = useBudgetAccounts
            }
            searchParams.useSavingsAccounts?.let { useSavingsAccounts ->
                it.useSavingsAccounts = useSavingsAccounts
            }
            // View ids are sent as strings in a new ArrayList.
            searchParams.targetViewIds?.let { targetViewIds ->
                it.selectedViewIds = ArrayList(targetViewIds.map { viewId -> viewId.toString() })
            }
            // Starting at the cached count makes each call continue where the last page ended; a
            // fresh result starts at 0.
            it.startRow = pageResult.transactions.size
            it.numRows = numRows
            it.minAmount = minMaxAmounts.min
            it.maxAmount = minMaxAmounts.max
            // Sums are always requested, so the credit and debit totals below can be filled.
            it.includeAvailableSums = true
            it.excludeDuplicates = searchParams.excludeDuplicates
            it.labelExactMatchesOnly = searchParams.labelsExactlyMatches
            @Suppress("UNCHECKED_CAST")
            it.excludedStatuses = searchParams.excludedStatuses as ArrayList<TransactionStatus>?
            @Suppress("UNCHECKED_CAST")
            it.includedStatuses = searchParams.includedStatuses as ArrayList<TransactionStatus>?
        }
        // Any other reply type makes this cast throw. fetchPage catches nothing, so the exception
        // reaches the caller.
        val result: GetTransactionsResult = api.sendCr(action) as GetTransactionsResult
        // New rows are appended, while the counts and totals below are overwritten by the latest
        // reply, with missing values set to 0.
        result.transactions?.let { pageResult.transactions.addAll(it) }
        pageResult.availableItems = result.availableCount ?: 0
        pageResult.visibleItems = result.visibleCount ?: 0
        pageResult.totalCredits = result.credits ?: 0.0
        pageResult.totalDebits = result.debits ?: 0.0
        return pageResult
    }

    /**
     * Uses the numeric month/day/two-digit-year pattern in the French locale. The long weekday and
     * month-name pattern is used only if the first attempt throws IllegalArgumentException.
     */
    private fun formatSearchDate(date: PelnenexDate): String {
        return try {
            SimpleDateFormat(
                "M/d/yy",
                Locale.FRENCH
            ).format(DateUtils.getDate(date))
        } catch (_: IllegalArgumentException) {
            SimpleDateFormat(
                "EEE d MMMM yyyy",
                Locale.FRENCH
            ).format(DateUtils.getDate(date))
        }
    }

    /*
     * Applies an updated transaction to the cached search results.
     */
    fun applyTransactionUpdate(
        updateResults: Boolean,
        transaction: TransactionInfo
    ) {
        // A key is added here only when its list was changed. The set is published at the end.
        val changedSearchResultKeys = HashSet<String>()
        // Published on every call, before any search is checked and whether or not the transaction
        // matches one.
        this.transactionUpdates.onNext(transaction)

        for ((key, searchParams) in this.searchParams) {
            // A search with no parameters has nothing to match against, so its list is left as is.
            if (searchParams == null) continue

            // The budget date is used when the search is on budget dates
            val transactionDate =
                if (searchParams.useBudgetDate == true) transaction.budgetDate else transaction.date
            // Stays null when the chosen date is missing.
            val pelnenexDate = transactionDate?.let { DateUtils.getPelnenexDate(it) }

            val matchesSearch = matchesSearch(searchParams, transaction, pelnenexDate)

            val result = pageResults[key]
            // exists is null when no result is cached for the key, and then the list update below
            // is skipped.
            val exists: Boolean? = result?.transactions?.any { candidate ->
                candidate.id == transaction.id
            }

            if (result != null) {
                // Each branch builds a new list rather than editing the old one. For example, a
                // cached transaction whose category no longer matches falls in the removal branch,
                // and its key is marked changed.
                result.transactions = when {
                    matchesSearch && exists == true -> {
                        changedSearchResultKeys += key
                        result.transactions?.map { candidate ->
                            if (candidate.id == transaction.id) transaction else candidate
                        }?.let { ArrayList(it) } ?: ArrayList()
                    }

                    // A newly matching transaction is appended and the whole list is re-sorted
                    // with a ValueComparator built from the search params.
                    matchesSearch && exists == false -> {
                        changedSearchResultKeys += key
                        ArrayList<TransactionInfo>().apply {
                            result.transactions?.let { transactions ->
                                addAll((transactions + transaction).sortedWith(
                                    ValueComparator(searchParams, 5)
                                ))
                            }
                        }
                    }

                    // A cached transaction that no longer matches is dropped by id.
                    !matchesSearch && exists == true -> {
                        changedSearchResultKeys += key
                        result.transactions?.filter { candidate ->
                            candidate.id != transaction.id
                        }?.let { ArrayList(it) } ?: ArrayList()
                    }

                    else -> result.transactions ?: ArrayList()
                }
            }
        }
        // Keys are emitted only after every search has been processed.
        if (updateResults) {
            for (key in changedSearchResultKeys) {
                this.changedKeys.onNext(key)
            }
        }
    }

    /*
     * True if the transaction satisfies every criterion of the search.
     */
    private fun matchesSearch(
        searchParams: TransactionSearchParams,
        transaction: TransactionInfo,
        pelnenexDate: PelnenexDate?
    ): Boolean {
        // Each of the first four branches returns false when its filter rejects the transaction.
        // An unset filter evaluates to false through ?: false, so its branch is passed over. The
        // last branch checks the account.
        return when {
            searchParams.categoryId?.let {
                // When the search category id is 0, the transaction is rejected unless its
                // category is 0, 100, 200 or 300. Any other id rejects transactions whose category
                // differs.
                if (it.toLong() == 0L) {
                    transaction.categoryId != 0L
                            && transaction.categoryId != 100L
                            && transaction.categoryId != 200L
                            && transaction.categoryId != 300L
                } else {
                    transaction.categoryId != it.toLong()
                }
            } ?: false -> false

            // Rejects when the start is after the transaction date or the end is before it. A date
            // equal to either bound is kept.
            searchParams.datesRange?.let { datesRange ->
                (datesRange.startDate?.let { startDate ->
                    startDate > pelnenexDate
                } ?: false
                        || datesRange.endDate?.let { endDate ->
                    endDate < pelnenexDate
                } ?: false)
            } ?: false -> false

            // At least one label must match. An empty label list rejects every transaction,
            // because any returns false on it.
            searchParams.labels?.let { labels ->
                !labels.any { label -> matchesTransactionLabel(searchParams, transaction, label.toString()) }
            } ?: false -> false

            // Duplicates are rejected only when the search excludes them. Whatever remains passes
            // if no account is set or the account ids are equal.
            searchParams.excludeDuplicates && transaction.duplicate -> false
            else -> searchParams.accountId == null || transaction.bankAccountId == searchParams.accountId
        }
    }

    private fun matchesTransactionLabel(
        searchParams: TransactionSearchParams,
        transaction: TransactionInfo,
        label: String
    ): Boolean {
        // Exact mode compares trimmed, lowercased text against the label only. Otherwise a
        // case-sensitive substring of the label or the notes is enough. For example, "Rent "
        // exactly matches the label "rent", but in contains mode "Rent" does not match "rent".
        return if (searchParams.labelsExactlyMatches) {
            label.lowercase(Locale.FRANCE).trim() == transaction.label?.lowercase(Locale.FRANCE)?.trim()
        } else {
            transaction.label?.contains(label) == true
                    || transaction.notes?.contains(label) == true
        }
    }

    /**
     * Any failure, including a wrong reply type, returns false instead of throwing. The returned
     * transaction is applied with updateResults false, so changedKeys stays silent while
     * transactionUpdates still fires.
     */
    override suspend fun updateChecked(transactionId: String, checked: Boolean): Boolean {
        return try {
            val updateResult = api.sendCr(
                UpdateTransactionAction(txId = transactionId, checked = checked)
            ) as UpdateTransactionResult
            updateResult.transaction?.let { transaction: TransactionInfo ->
                applyTransactionUpdate(false, transaction)
            }
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Not wrapped in try, so a failed send or a wrong reply type propagates. The result is not
     * cached, and availableItems is 1 even when the reply holds no transaction.
     */
    override suspend fun fetchTransaction(transactionId: String): TransactionResult {
        val result = api.sendCr(
            GetTransactionAction(transactionId, true)
        ) as GetTransactionResult
        return TransactionResult().apply {
            result.transaction?.let { transactions.add(it) }
            availableItems = 1
        }
    }

    /*
     * Moves all specified transactions to the given category
     */
    override suspend fun updateMultipleTransactions(
        categoryId: Long,
        transactionIds: ArrayList<String>
    ): Boolean {
        return try {
            // Ids are parsed inside the try, so a non-numeric id makes the method return false
            // without sending anything.
            val longTransactionIds = transactionIds.map { it.toLong() }
            val updateResult: UpdateMultipleTransactionsResult =
                api.sendCr(
                    UpdateMultipleTransactionsAction(
                        ArrayList(longTransactionIds),
                        categoryId
                    )
                ) as UpdateMultipleTransactionsResult
            updateResult.transactionInfos?.let { infos ->
                for (info in infos) {
                    // Each returned transaction goes through the cache update with notifications,
                    // so one key can be emitted several times in one call.
                    applyTransactionUpdate(true, info)
                }
            }
            true
        } catch (_: Throwable) {
            false
        }
    }

    override suspend fun updateTransaction(transaction: TransactionInfo): Boolean {
        return try {
            // Every editable field is copied from the argument. The budget date is set only when
            // present.
            val action = UpdateTransactionAction(
                txId = transaction.id,
                newLabel = transaction.label,
                newCatId = transaction.categoryId,
                newCheckNumber = transaction.checkNumber,
                duplicateTransaction = transaction.duplicate,
                checked = transaction.checked,
                notes = transaction.notes,
                tagIDs = transaction.tagIds
            )
            transaction.budgetDate?.let {
                action.setBudgetDate(it)
            }
            val updateResult =
                api.sendCr(action) as UpdateTransactionResult
            // The server's returned copy, not the argument, is applied to the caches.
            updateResult.transaction?.let { transaction1 ->
                applyTransactionUpdate(true, transaction1)
            }
            true
        } catch (_: Throwable) {
            false
        }
    }

    companion object {
        /**
         * Page size for loadMoreTransactions and for first searches without maxTransactionsToLoad.
         */
        private const val DEFAULT_NUM_ROWS = 50

        /*
         * Maps account types to the filter types used by the search request.
         */
        @JvmStatic
        fun List<AccountTypeV3>.toAccountFilterTypes(): ArrayList<AccountFilterType> {
            // Order and duplicates are kept. The when must be exhaustive, so adding an
            // AccountTypeV3 constant stops this from compiling until it is mapped here.
            val filterTypes = ArrayList<AccountFilterType>()
            for (accountType in this) {
                filterTypes.add(
                    when (accountType) {
                        AccountTypeV3.CARD -> AccountFilterType.CARD
                        AccountTypeV3.CASH_ACCOUNT -> AccountFilterType.CASH_ACCOUNT
                        AccountTypeV3.SAVINGS -> AccountFilterType.SAVINGS
                        AccountTypeV3.LOAN -> AccountFilterType.LOAN
                    }
                )
            }
            return filterTypes
        }
    }
}
