package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.pfm.bank.AccountFilterType
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

import java.util.ArrayList

/**
 * Cette classe permet de demander la liste des transactions au serveur
 */
@GwtAction
@JsonAction
class GetTransactionsAction : AbstractSecuredAction<GetTransactionsResult> {

    /**
     * The account type to load.
     */
    var accountType: AccountTypeV3? = null

    /**
     * The account id to load.
     */
    var accountId: String? = null

    /**
     * The account reference to load.
     */
    @AssertStringSize
    var accountReference: String? = null

    /**
     * List of account filters to apply.
     */
    var accountTypes: ArrayList<AccountFilterType>? = null

    /**
     * List of labels to filter on, or null if no filter.
     */
    var labels: List<String>? = null
    /**
     * No constructor sets this flag, so it stays false unless assigned after construction.
     */
    var labelExactMatchesOnly: Boolean = false

    /**
     * To ask the transactions of a given category.
     */
    var categoryId: Long? = null

    /**
     * To ask the transactions of a given tag.
     */
    var tagId: String? = null

    /**
     * The first row number to load (used to slice the query), counting from zero.
     */
    var startRow: Int = 0

    /**
     * The number of rows to load.
     */
    var numRows: Int = 0

    /**
     * The minimum date of operation.
     */
    @AssertStringSize(10)
    var startDate: String? = null

    /**
     * The maximum date of operation.
     */
    @AssertStringSize(10)
    var endDate: String? = null

    /**
     * The debit date filter.
     */
    @AssertStringSize(10)
    var debitDate: String? = null

    /**
     * The amount to filter on.
     */
    var amount: Double? = null
    var minAmount: Double? = null
    var maxAmount: Double? = null

    /**
     * Whether to use the budget date instead of the debit date.
     */
    var useBudgetDate: Boolean = false

    /**
     * These default to false and are set directly only through the deprecated constructors.
     */
    var loadSubCategories: Boolean = false
    var loadOnlyTaggedTransactions: Boolean = false
    var categoryType: CategoryType? = null

    /**
     * Like accountTypes, this list is only set by assignment; every constructor leaves it null.
     */
    var selectedViewIds: ArrayList<String>? = null

    // Only written through setUseTrendsAccounts and read through isUseTrendsAccounts
    @Deprecated("")
    private var useTrendsAccounts: Boolean? = null

    /**
     *
     * @return Whether to use trends accounts, false when unset.
     */
    @get:Deprecated("")
    val isUseTrendsAccounts: Boolean
        get() = useTrendsAccounts ?: false
    /**
     * These three stay null unless assigned, and null is kept apart from false, unlike
     * isUseTrendsAccounts, which maps null to false.
     */
    var useBudgetAccounts: Boolean? = null
    var useSavingsAccounts: Boolean? = null
    var useAssetsAccounts: Boolean? = null

    /**
     * The externally defined custom account type to load
     */
    @AssertStringSize
    var extCustomType: String? = null
    /**
     * Starts false, but the full constructor copies its nullable argument, so the two older
     * constructors leave it null.
     */
    var includeAvailableSums: Boolean? = false
    var excludeDuplicates: Boolean = false
    /**
     * Both status lists stay null unless assigned; no constructor fills them.
     */
    var includedStatuses: ArrayList<TransactionStatus>? = null
    var excludedStatuses: ArrayList<TransactionStatus>? = null

    /**
     * Leaves every filter unset: startRow and numRows are 0, booleans false, includeAvailableSums
     * false and the rest null.
     */
    constructor() : super()

    /**
     * Delegates with accountReference, dates, amounts, categoryType and extCustomType null and
     * useBudgetDate, loadSubCats and loadOnlyTaggedTransactions false; the middle constructor it
     * reaches then sets includeAvailableSums to null.
     */
    @Deprecated("")
    constructor(accountType: AccountTypeV3?, accountId: String?, labels: ArrayList<String>?, categoryId: Long?,
                tagId: String?, useTrendsAccounts: Boolean, startRow: Int, numRows: Int,
                excludeDuplicates: Boolean) : this(
        accountType, accountId, null, labels,
        null, null, null, null,
        null, null, false, categoryId, false,
        null, tagId, false, useTrendsAccounts,
        null, null, startRow, numRows,
        excludeDuplicates)

    /**
     * Get last transactions for a given category
     *
     * @param categoryId       The id of the category to filter on, or null.
     * @param loadSubCats      Whether to load also the descendants (sub-categories aka children).
     * @param tagId            The id of the tag to filter on, or null if no filter.
     * @param numRows          The number of transactions to load.
     * @param startRow         The row to slice from (starting at zero).
     */
    @Deprecated("")
    constructor(accountType: AccountTypeV3?, accountId: String?, accountReference: String?,
                labels: ArrayList<String>?, startDate: String?, endDate: String?, debitDate: String?, amount: Double?,
                minAmount: Double?, maxAmount: Double?, useBudgetDate: Boolean, categoryId: Long?, loadSubCats: Boolean,
                categoryType: CategoryType?, tagId: String?, loadOnlyTaggedTransactions: Boolean, useTrendsAccounts: Boolean,
                startRow: Int, numRows: Int, extCustomType: String?, excludeDuplicates: Boolean) : this(accountType, accountId,
        accountReference, labels, startDate, endDate,
        debitDate, amount, minAmount, maxAmount,
        useBudgetDate, categoryId, loadSubCats, categoryType,
        tagId, loadOnlyTaggedTransactions, useTrendsAccounts,
        extCustomType, null, startRow,
        numRows, excludeDuplicates)

    /**
     * Get last transactions for a given category
     *
     * @param categoryId        The id of the category to filter on, or null.
     * @param loadSubCats       Whether to load also the descendants (sub-categories aka children).
     * @param tagId             The id of the tag to filter on, or null if no filter.
     * @param numRows           The number of transactions to load.
     * @param startRow          The row to slice from (starting at zero).
     * @param includeAvailableSums Whether the available sums should be loaded or not
     */
    @Deprecated("")
    constructor(accountType: AccountTypeV3?, accountId: String?, accountReference: String?,
                labels: ArrayList<String>?, startDate: String?, endDate: String?, debitDate: String?, amount: Double?,
                minAmount: Double?, maxAmount: Double?, useBudgetDate: Boolean, categoryId: Long?, loadSubCats: Boolean,
                categoryType: CategoryType?, tagId: String?, loadOnlyTaggedTransactions: Boolean,
                useTrendsAccounts: Boolean, extCustomType: String?, includeAvailableSums: Boolean?, startRow: Int,
                numRows: Int, excludeDuplicates: Boolean) : super() {
        // Copies arguments field by field; accountTypes, selectedViewIds, labelExactMatchesOnly,
        // useBudgetAccounts, useSavingsAccounts, useAssetsAccounts and both status lists keep
        // their defaults.
        this.accountType = accountType
        this.accountId = accountId
        this.accountReference = accountReference
        this.labels = labels
        this.categoryId = categoryId
        this.tagId = tagId
        // Stored without checks; startRow counts from zero, so startRow 20 with numRows 10 asks
        // for rows 20 through 29.
        this.startRow = startRow
        this.numRows = numRows
        this.startDate = startDate
        this.endDate = endDate
        this.debitDate = debitDate
        this.amount = amount
        this.minAmount = minAmount
        this.maxAmount = maxAmount
        this.useBudgetDate = useBudgetDate
        loadSubCategories = loadSubCats
        this.loadOnlyTaggedTransactions = loadOnlyTaggedTransactions
        this.categoryType = categoryType
        // A non-null Boolean is stored here, so isUseTrendsAccounts returns exactly the argument.
        this.useTrendsAccounts = useTrendsAccounts
        this.extCustomType = extCustomType
        this.excludeDuplicates = excludeDuplicates
        this.includeAvailableSums = includeAvailableSums
    }

    /**
     * Passing null clears the flag; isUseTrendsAccounts then reports false.
     */
    @Deprecated("")
    fun setUseTrendsAccounts(useTrendsAccounts: Boolean?) {
        this.useTrendsAccounts = useTrendsAccounts
    }

    /**
     * Prints useTrendsAccounts raw, so null shows as null rather than the false the getter
     * returns; numRows appears under the key numRow.
     */
    override fun toString(): String {
        // The closing brace is appended as the one-character string "}".
        return "GetTransactionsAction{" +
                "accountId=" + accountId +
                ", accountReference=" + accountReference +
                ", accountType=" + accountType +
                ", accountTypes=" + accountTypes +
                ", labels=" + labels +
                ", categoryId=" + categoryId +
                ", tagId=" + tagId +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", debitDate=" + debitDate +
                ", amount=" + amount +
                ", minAmount=" + minAmount +
                ", maxAmount=" + maxAmount +
                ", useBudgetDate=" + useBudgetDate +
                ", loadSubCategories=" + loadSubCategories +
                ", loadOnlyTaggedTransactions=" + loadOnlyTaggedTransactions +
                ", categoryType=" + categoryType +
                ", selectedViewIds=" + selectedViewIds +
                ", useTrendsAccounts=" + useTrendsAccounts +
                ", useBudgetAccounts=" + useBudgetAccounts +
                ", useSavingsAccounts=" + useSavingsAccounts +
                ", useAssetsAccounts=" + useAssetsAccounts +
                ", extCustomType=" + extCustomType +
                ", includeAvailableSums=" + includeAvailableSums +
                ", excludeDuplicates=" + excludeDuplicates +
                ", labelExactMatchesOnly=" + labelExactMatchesOnly +
                ", includedStatuses=" + includedStatuses +
                ", excludedStatuses=" + excludedStatuses +
                ", startRow=" + startRow +
                ", numRow=" + numRows +
                '}'.toString()
    }
}
