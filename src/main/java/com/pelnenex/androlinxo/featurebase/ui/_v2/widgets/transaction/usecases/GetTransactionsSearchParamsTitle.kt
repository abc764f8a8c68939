/*
 * Builds a two-line title (title, then subtitle) that describes a transaction search from its
 * filters. performNow may first clear the stored view manager and rewrite the params'
 * titleCriteria. It then calls the add* helpers in an order chosen by that criterion. Each helper
 * formats one filter and passes it to addString, which fills the title, then the subtitle, and
 * drops the rest, so the criterion decides which two present filters are shown. The balance from
 * getAmountTotal is only added when there are no filters and the criterion is not one of the named
 * kinds.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import app.text.CommonUtils

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.permissions.Feature
import account.AccountFinder
import account.TotalBalanceCalculator
import app.account.calc.MiscUtils
import app.account.label.DateRangeFormatter
import app.account2.AccountLabelResolver
import app.categories2.CategoryNameResolver
import app.dialog.FinancialValue
import app.lorsadex.AlvoLixViewModel
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import user.UserRepository

/**
 * cytaVoManager is a var because performNow sets it to null when the AlvoLix permission is
 * missing; once nulled it stays null for later calls on this instance.
 */
class GetTransactionsSearchParamsTitle(
    private val userRepositoryInterface: UserRepository,
    private val getBankAccountBalance: TotalBalanceCalculator,
    private val getBankAccount: AccountFinder,
    private var cytaVoManager: AlvoLixViewModel? = null,
    private val getSearchParamsAccountName: AccountLabelResolver,
    private val getCategoryName: CategoryNameResolver
) {

    /**
     * Formats the balance from getAmountTotal through FinancialValue and offers it as the next
     * title or subtitle piece.
     */
    private fun addBalance(transactionSearchParams: TransactionSearchParams,
                           sbTitle: StringBuilder, sbSubtitle: StringBuilder,
                           viewManager: AlvoLixViewModel?) {
        val amountTotal = getAmountTotal(transactionSearchParams, viewManager )

        addString(sbTitle, sbSubtitle, FinancialValue(amountTotal).toString())
    }

    private fun addBankAccount(transactionSearchParams: TransactionSearchParams,
                               sbTitle: StringBuilder, sbSubtitle: StringBuilder) {
        // The resolver gets the account id plus the type and flag fields and may return null, in
        // which case no account piece is added and a later helper can take the slot.
        val accountLabel = getSearchParamsAccountName.resolveLabel(transactionSearchParams.accountId,
            transactionSearchParams.accountTypes,
            transactionSearchParams.categoryType,
            transactionSearchParams.useTrendsAccounts,
            transactionSearchParams.useBudgetAccounts,
            transactionSearchParams.useSavingsAccounts)

        if (accountLabel != null) {
            addString(sbTitle, sbSubtitle, accountLabel)
        }
    }

    private fun addCategory(transactionSearchParams: TransactionSearchParams,
                            sbTitle: StringBuilder, sbSubtitle: StringBuilder) {
        // A null name from the resolver uses no slot, because addString ignores null.
        val categoryName = getCategoryName.resolveName(transactionSearchParams.categoryId)

        addString(sbTitle, sbSubtitle, categoryName)
    }

    private fun addCategoryType(transactionSearchParams: TransactionSearchParams,
                                sbTitle: StringBuilder, sbSubtitle: StringBuilder) {
        // Only these three category types produce a label; any other type, or null, returns
        // without adding anything.
        val label: String? = when (transactionSearchParams.categoryType) {
            CategoryType.ExclOutBudget -> CommonUtils.getStringRes(R.string.search_category_exclOutBudget)
            CategoryType.Spending -> CommonUtils.getStringRes(R.string.category_chart_header_expense)
            CategoryType.Income -> CommonUtils.getStringRes(R.string.category_chart_header_income)
            else -> return
        }
        addString(sbTitle, sbSubtitle, label)
    }

    private fun addDates(transactionSearchParams: TransactionSearchParams,
                         sbTitle: StringBuilder, sbSubtitle: StringBuilder) {
        val range = transactionSearchParams.datesRange
        // A null range is never passed to the formatter, and a null result from it is skipped as
        // well.
        val dates = if (range != null) DateRangeFormatter.format(range, null, null) else null
        if (dates != null) addString(sbTitle, sbSubtitle, dates)
    }

    private fun addLabel(transactionSearchParams: TransactionSearchParams,
                         sbTitle: StringBuilder, sbSubtitle: StringBuilder) {
        // An empty but non-null list still passes this check and yields just the two quote
        // characters.
        if (transactionSearchParams.labels == null) return

        val sb = StringBuilder()
        sb.append('\'')
        val labels = transactionSearchParams.labels
        if (labels != null) {
            // Labels are joined with single spaces inside single quotes, e.g. ["coffee", "shop"]
            // gives 'coffee shop'.
            for ((i, label) in labels.withIndex()) {
                if (i != 0) {
                    sb.append(" ")
                }
                sb.append(label)
            }
        }
        sb.append('\'')
        addString(sbTitle, sbSubtitle, sb.toString())
    }

    /**
     * Fills the title first, then the subtitle; once both hold text, every further piece is
     * silently dropped, so the order of the helper calls decides what is shown.
     */
    private fun addString(sbTitle: StringBuilder, sbSubtitle: StringBuilder, toAdd: String?) {
        if (toAdd == null) return
        if (sbTitle.isEmpty()) {
            sbTitle.append(toAdd)
        } else if (sbSubtitle.isEmpty()) {
            sbSubtitle.append(toAdd)
        }
    }

    private fun getAmountTotal(transactionSearchParams: TransactionSearchParams,
                               viewManager: AlvoLixViewModel?): Double {
        val accountId = transactionSearchParams.accountId
        val accountTypes = transactionSearchParams.accountTypes

        // An account id takes priority over account types: a known account gives its own balance
        // and an unknown id gives 0.0. Otherwise the total covers the given types (only
        // AccountTypeV3 entries are kept) or the calculator's defaults, filtered by the view
        // manager's viewFilter when there is one.
        return if (accountId != null) {
            val bankAccount = getBankAccount.findAccount(accountId)
            if (bankAccount != null) {
                TotalBalanceCalculator.getBalanceAmount(bankAccount)
            } else {
                0.0
            }
        } else if (accountTypes != null ) {
            getBankAccountBalance.totalBalanceWithDefaults(accountTypes.filterIsInstance<AccountTypeV3>(), viewManager?.viewFilter)
        } else {
            getBankAccountBalance.totalBalanceWithDefaults(
                viewIds = viewManager?.viewFilter
            )
        }
    }

    fun performNow(transactionSearchParams: TransactionSearchParams): ArrayList<String> {
        if (!userRepositoryInterface.hasPermission(Feature.AlvoLix)) {
            cytaVoManager = null
        }

        // The elvis operator binds tighter than the comparison, so this reads (size ?: 0) > 0, and
        // a null or empty list counts as no labels.
        val hasLabels = transactionSearchParams.labels?.size ?: 0 > 0
        val hasDates = transactionSearchParams.datesRange != null
        val hasCategory = transactionSearchParams.categoryId != null
        val hasCategoryType = transactionSearchParams.categoryType != null
        val hasAmount = transactionSearchParams.amount != null
                || transactionSearchParams.minAmount != null
                || transactionSearchParams.maxAmount != null

        // Rewrites titleCriteria on the caller's params object: with no filters it becomes
        // BankAccount, and with labels as the only filter it becomes Label. Any other combination
        // keeps the caller's criterion.
        if (!(hasLabels) && !(hasDates) && !(hasCategory) && !(hasCategoryType) && !(hasAmount)) {
            if (transactionSearchParams.titleCriteria != AccountKind.BankAccount) {
                transactionSearchParams.titleCriteria = AccountKind.BankAccount
            }
        } else if (hasLabels && !(hasDates) && !(hasCategory) && !(hasCategoryType) && !(hasAmount)) {
            if (transactionSearchParams.titleCriteria != AccountKind.Label) {
                transactionSearchParams.titleCriteria = AccountKind.Label
            }
        }

        val sbTitle = StringBuilder()
        val sbSubtitle = StringBuilder()

        // Each branch lists the pieces in priority order, and only the first two non-null ones are
        // kept. For example, Category with a category and a date range gives the category name as
        // the title and the formatted dates as the subtitle.
        if (transactionSearchParams.titleCriteria == AccountKind.Label) {
            addLabel(transactionSearchParams, sbTitle, sbSubtitle)
            addCategoryType(transactionSearchParams, sbTitle, sbSubtitle)
            addCategory(transactionSearchParams, sbTitle, sbSubtitle)
            addDates(transactionSearchParams, sbTitle, sbSubtitle)
            addBankAccount(transactionSearchParams, sbTitle, sbSubtitle)
        } else if (transactionSearchParams.titleCriteria == AccountKind.Category) {
            addCategory(transactionSearchParams, sbTitle, sbSubtitle)
            addDates(transactionSearchParams, sbTitle, sbSubtitle)
            addCategoryType(transactionSearchParams, sbTitle, sbSubtitle)
            addBankAccount(transactionSearchParams, sbTitle, sbSubtitle)
            addLabel(transactionSearchParams, sbTitle, sbSubtitle)
        } else if (transactionSearchParams.titleCriteria == AccountKind.CategoryType) {
            addCategoryType(transactionSearchParams, sbTitle, sbSubtitle)
            addCategory(transactionSearchParams, sbTitle, sbSubtitle)
            addDates(transactionSearchParams, sbTitle, sbSubtitle)
            addLabel(transactionSearchParams, sbTitle, sbSubtitle)
            addBankAccount(transactionSearchParams, sbTitle, sbSubtitle)
        } else if (transactionSearchParams.titleCriteria == AccountKind.Dates) {
            addDates(transactionSearchParams, sbTitle, sbSubtitle)
            addBankAccount(transactionSearchParams, sbTitle, sbSubtitle)
            addLabel(transactionSearchParams, sbTitle, sbSubtitle)
            addCategoryType(transactionSearchParams, sbTitle, sbSubtitle)
            addCategory(transactionSearchParams, sbTitle, sbSubtitle)
        } else if (transactionSearchParams.titleCriteria == AccountKind.Amount) {
            addDates(transactionSearchParams, sbTitle, sbSubtitle)
            addBankAccount(transactionSearchParams, sbTitle, sbSubtitle)
            addLabel(transactionSearchParams, sbTitle, sbSubtitle)
            addCategoryType(transactionSearchParams, sbTitle, sbSubtitle)
            addCategory(transactionSearchParams, sbTitle, sbSubtitle)
        } else {
            addBankAccount(transactionSearchParams, sbTitle, sbSubtitle)

            if (!(hasCategory) && !(hasCategoryType) && !(hasDates) && !(hasLabels) && !(hasAmount)) {
                val viewManager = cytaVoManager
                // There is no view manager when none was injected or when the AlvoLix
                // permission is missing. The balance is skipped in both cases.
                if (viewManager != null) {
                    addBalance(transactionSearchParams, sbTitle, sbSubtitle, viewManager)
                }
            } else {
                addLabel(transactionSearchParams, sbTitle, sbSubtitle)
                addCategoryType(transactionSearchParams, sbTitle, sbSubtitle)
                addCategory(transactionSearchParams, sbTitle, sbSubtitle)
                addDates(transactionSearchParams, sbTitle, sbSubtitle)
            }
        }


        // Always two entries, title then subtitle; either may be empty when fewer pieces were
        // found.
        return arrayListOf(sbTitle.toString(), sbSubtitle.toString())
    }
}
