/*
 * Collects optional filter and paging values through chained with* setters and turns them into a
 * GetTransactionsAction in build(). Each setter stores its argument in a private field and returns
 * the same builder, so calls can come in any order and repeat, and the last value wins. Nothing is
 * checked while setting. build() first checks that view ids are not mixed with an account id or
 * reference and are not empty, then copies every field onto a new action. Unset fields reach the
 * action as null or false, and the paging values as 0.
 */
package com.pelnenex.gwt.rpc.client.builders

import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.pfm.bank.AccountFilterType
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionsAction

class GetTransactionsActionBuilder {

    // API
    fun build(): GetTransactionsAction {
        // The view-id rules apply only when selectedViewIds is non-null; a null list skips both
        // checks and is copied as null.
        if (selectedViewIds != null) {
            // An account id or reference combined with view ids is rejected, e.g. view ids ["a"]
            // plus accountId "x" throws here. This check runs before the empty check, so an empty
            // list combined with an accountId gets this message rather than the empty-list one.
            if (accountId != null || accountReference != null) {
                    throw ActionBuilderException("Selected views should be null: accountId [$accountId], accountReference [$accountReference], selectedViewIds [$selectedViewIds]")
            }
            // A non-null but empty view list is refused, e.g. withSelectedViewIds(arrayListOf())
            // makes build() throw. The !! is needed because Kotlin cannot smart-cast a mutable
            // property.
            if (selectedViewIds != null && selectedViewIds!!.size == 0) {
                    throw ActionBuilderException("Selected views should not be empty")
            }
        }
        // Each call makes a new action, so one builder can produce several. Reassigning a builder
        // field afterwards does not change an action already returned.
        val getTransactionsAction = GetTransactionsAction()
        getTransactionsAction.accountType = accountType
        getTransactionsAction.accountTypes = accountTypes
        getTransactionsAction.accountId = accountId
        getTransactionsAction.accountReference = accountReference
        // List fields such as labels, accountTypes, selectedViewIds and the status lists are
        // handed over as the very objects the caller passed; the builder makes no copy of its own.
        getTransactionsAction.labels = labels
        getTransactionsAction.categoryId = categoryId
        getTransactionsAction.tagId = tagId
        getTransactionsAction.startDate = startDate
        getTransactionsAction.endDate = endDate
        getTransactionsAction.debitDate = debitDate
        getTransactionsAction.amount = amount
        getTransactionsAction.minAmount = minAmount
        getTransactionsAction.maxAmount = maxAmount
        getTransactionsAction.useBudgetDate = useBudgetDate
        getTransactionsAction.loadSubCategories = loadSubCategories
        getTransactionsAction.loadOnlyTaggedTransactions = loadOnlyTaggedTransactions
        getTransactionsAction.categoryType = categoryType
        getTransactionsAction.extCustomType = extCustomType
        getTransactionsAction.selectedViewIds = selectedViewIds
        // The deprecated trends flag is still forwarded, through the setter method, so a value
        // given to withUseTrendsAccounts still reaches the action.
        getTransactionsAction.setUseTrendsAccounts(useTrendsAccounts)
        // The account-scope flags are Boolean?, so a null reaches the action unchanged and stays
        // distinct from false.
        getTransactionsAction.useBudgetAccounts = useBudgetAccounts
        getTransactionsAction.useSavingsAccounts = useSavingsAccounts
        getTransactionsAction.useAssetsAccounts = useAssetsAccounts
        getTransactionsAction.includeAvailableSums = includeAvailableSums
        // startRow and numRows can be null here only if their setters were never called, because
        // the setters already turn null into 0. Either way the action gets 0, e.g. no withStartRow
        // call gives startRow 0.
        getTransactionsAction.startRow = if (startRow == null) 0 else startRow!!
        getTransactionsAction.numRows = if (numRows == null) 0 else numRows!!
        getTransactionsAction.excludeDuplicates = excludeDuplicates
        getTransactionsAction.labelExactMatchesOnly = labelExactMatchesOnly
        getTransactionsAction.includedStatuses = includedStatuses
        getTransactionsAction.excludedStatuses = excludedStatuses
        return getTransactionsAction
    }

    /**
     * Null becomes 0 on entry, so withNumRows(null) resets the value to 0 instead of clearing it.
     * No range check is made, so any Int, negative included, passes through to the action.
     */
    fun withNumRows(numRows: Int?): GetTransactionsActionBuilder {
        this.numRows = if (numRows == null) 0 else numRows
        return this
    }

    /**
     * Same null-to-0 rule as withNumRows: withStartRow(null) stores 0.
     */
    fun withStartRow(startRow: Int?): GetTransactionsActionBuilder {
        this.startRow = if (startRow == null) 0 else startRow
        return this
    }

    /**
     * Stored without checks; combining it with non-null selected view ids fails only later, in
     * build().
     */
    fun withAccountId(accountId: String?): GetTransactionsActionBuilder {
        this.accountId = accountId
        return this
    }

    fun withAccountReference(accountReference: String?): GetTransactionsActionBuilder {
        this.accountReference = accountReference
        return this
    }

    fun withAccountType(accountType: AccountTypeV3?): GetTransactionsActionBuilder {
        this.accountType = accountType
        return this
    }

    fun withAccountTypes(accountTypes: ArrayList<AccountFilterType>?): GetTransactionsActionBuilder {
        this.accountTypes = accountTypes
        return this
    }

    fun withAmount(amount: Double?): GetTransactionsActionBuilder {
        this.amount = amount
        return this
    }

    fun withCategoryId(categoryId: Long?): GetTransactionsActionBuilder {
        this.categoryId = categoryId
        return this
    }

    fun withCategoryType(categoryType: CategoryType?): GetTransactionsActionBuilder {
        this.categoryType = categoryType
        return this
    }

    fun withDebitDate(debitDate: String?): GetTransactionsActionBuilder {
        this.debitDate = debitDate
        return this
    }

    fun withEndDate(endDate: String?): GetTransactionsActionBuilder {
        this.endDate = endDate
        return this
    }

    fun withExcludeDuplicates(excludeDuplicates: Boolean): GetTransactionsActionBuilder {
        this.excludeDuplicates = excludeDuplicates
        return this
    }

    fun withExcludedStatuses(excludedStatuses: ArrayList<TransactionStatus>?): GetTransactionsActionBuilder {
        this.excludedStatuses = excludedStatuses
        return this
    }

    fun withExtCustomType(extCustomType: String?): GetTransactionsActionBuilder {
        this.extCustomType = extCustomType
        return this
    }

    fun withIncludeAvailableSums(includeAvailableSums: Boolean): GetTransactionsActionBuilder {
        this.includeAvailableSums = includeAvailableSums
        return this
    }

    fun withIncludedStatuses(includedStatuses: ArrayList<TransactionStatus>?): GetTransactionsActionBuilder {
        this.includedStatuses = includedStatuses
        return this
    }

    fun withLabelExactMatchesOnly(labelExactMatchesOnly: Boolean): GetTransactionsActionBuilder {
        this.labelExactMatchesOnly = labelExactMatchesOnly
        return this
    }

    fun withLabels(labels: ArrayList<String>?): GetTransactionsActionBuilder {
        this.labels = labels
        return this
    }

    fun withLoadOnlyTaggedTransactions(loadOnlyTaggedTransactions: Boolean): GetTransactionsActionBuilder {
        this.loadOnlyTaggedTransactions = loadOnlyTaggedTransactions
        return this
    }

    fun withLoadSubCategories(loadSubCategories: Boolean): GetTransactionsActionBuilder {
        this.loadSubCategories = loadSubCategories
        return this
    }

    fun withMaxAmount(maxAmount: Double?): GetTransactionsActionBuilder {
        this.maxAmount = maxAmount
        return this
    }

    fun withMinAmount(minAmount: Double?): GetTransactionsActionBuilder {
        this.minAmount = minAmount
        return this
    }

    /**
     * An empty list is accepted here but rejected by build(); passing null turns the view-id
     * checks off again.
     */
    fun withSelectedViewIds(selectedViewIds: ArrayList<String>?): GetTransactionsActionBuilder {
        this.selectedViewIds = selectedViewIds
        return this
    }

    fun withStartDate(startDate: String?): GetTransactionsActionBuilder {
        this.startDate = startDate
        return this
    }

    fun withTagId(tagId: String?): GetTransactionsActionBuilder {
        this.tagId = tagId
        return this
    }

    fun withUseAssetsAccounts(useAssetsAccounts: Boolean?): GetTransactionsActionBuilder {
        this.useAssetsAccounts = useAssetsAccounts
        return this
    }

    fun withUseBudgetAccounts(useBudgetAccounts: Boolean?): GetTransactionsActionBuilder {
        this.useBudgetAccounts = useBudgetAccounts
        return this
    }

    fun withUseBudgetDate(useBudgetDate: Boolean): GetTransactionsActionBuilder {
        this.useBudgetDate = useBudgetDate
        return this
    }

    fun withUseSavingsAccounts(useSavingsAccounts: Boolean?): GetTransactionsActionBuilder {
        this.useSavingsAccounts = useSavingsAccounts
        return this
    }

    @Deprecated("")
    fun withUseTrendsAccounts(useTrendsAccounts: Boolean?): GetTransactionsActionBuilder {
        this.useTrendsAccounts = useTrendsAccounts
        return this
    }

    /**
     * Unset fields default to null, or to false for the plain Boolean flags. build() copies these
     * defaults as they are, except startRow and numRows, which become 0.
     */
    private var startRow: Int? = null
    private var numRows: Int? = null
    private var accountId: String? = null
    private var accountReference: String? = null
    private var accountType: AccountTypeV3? = null
    private var accountTypes: ArrayList<AccountFilterType>? = null
    private var categoryId: Long? = null
    private var tagId: String? = null
    private var labels: ArrayList<String>? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var debitDate: String? = null
    private var amount: Double? = null
    private var minAmount: Double? = null
    private var maxAmount: Double? = null
    private var loadSubCategories = false
    private var loadOnlyTaggedTransactions = false
    private var useBudgetDate = false
    private var categoryType: CategoryType? = null
    private var extCustomType: String? = null
    private var selectedViewIds: ArrayList<String>? = null
    @Deprecated("")
    private var useTrendsAccounts: Boolean? = null //TODO : revome no more used ?
    private var useBudgetAccounts: Boolean? = null
    private var useSavingsAccounts: Boolean? = null
    private var useAssetsAccounts: Boolean? = null
    private var includeAvailableSums = false
    private var excludeDuplicates = false
    private var labelExactMatchesOnly = false
    private var includedStatuses: ArrayList<TransactionStatus>? = null
    private var excludedStatuses: ArrayList<TransactionStatus>? = null
}
