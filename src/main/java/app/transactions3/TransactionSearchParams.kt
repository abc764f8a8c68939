/*
 * Gathers optional transaction search criteria into one serializable value, where null marks a
 * criterion as unset rather than false or zero.
 */
package app.transactions3

import com.pelnenex.data.shared.client.CategoryType

import java.io.Serializable

/**
 * Only excludeDuplicates, labelsExactlyMatches and pendingTransactionsAmount are non-null,
 * starting at false, false and 0.0. accountRef is a val, so it can only be set at construction or
 * through copy(). Java serialization throws if any held value, including list elements, is not
 * Serializable at runtime.
 */
data class TransactionSearchParams(
    var transactionId: String? = null,
    var titleCriteria: AccountKind? = null,

    var datesRange: DatesRange? = null,
    var accountId: String? = null,
    var accountTypes: List<Any>? = null,
    var categoryId: Long? = null,
    var categoryType: CategoryType? = null,
    var useBudgetAccounts: Boolean? = null,
    var useSavingsAccounts: Boolean? = null,
    var useTrendsAccounts: Boolean? = null,
    var useBudgetDate: Boolean? = null,
    var loadItemsInSubcategories: Boolean? = null,
    var excludeDuplicates: Boolean = false,
    var labelsExactlyMatches: Boolean = false,
    var maxTransactionsToLoad: Int? = null,

    var labels: List<Any>? = null,
    var targetViewIds: List<Any>? = null,
    var amountString: String? = null,
    var amount: Double? = null,
    var minAmount: Double? = null,
    var maxAmount: Double? = null,
    var isIncome: Boolean? = null,
    var pendingTransactionsAmount: Double = 0.0,
    var includedStatuses: ArrayList<Any>? = null,
    var excludedStatuses: ArrayList<Any>? = null,
    val accountRef: String? = null
): Serializable
