/*
 * Builds the detail-screen model for one transaction, taking its category from the repository and
 * its account from the account finder, and formatting the date, amount and account label. It
 * returns null when the transaction is null, its category is not found, or it has no budget date.
 * Callers must handle a missing detail in all three cases.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import account.AccountFinder
import app.categories.CategoriesRepository
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailUIModel
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import app.account.label.isPending
import app.account.label.statusLabel
import app.account.model.BankAccount
import app.category.CategoryPresenter
import java.text.SimpleDateFormat
import java.util.Locale

class GetTransactionDetail(
     private var categoriesRepositoryInterface: CategoriesRepository,
     private var getBankAccount: AccountFinder,
) {
    fun performNow(
        transaction: TransactionInfo?,
    ): TransactionDetailUIModel? {
        if (transaction == null) return null

        // The repository must be a CategoryPresenter or the cast throws; an unknown category ends
        // in null rather than a partial model.
        val category = CategoryPresenter::class.java.cast(categoriesRepositoryInterface).store.findById(transaction.categoryId) ?: return null
        val merchantName = transaction.label.orEmpty()

        val dateString = transaction.date?.let {
            SimpleDateFormat("EEE d MMMM yyyy", Locale.FRENCH).format(it)
        }.orEmpty()
        // Uppercases only the first character of the French-formatted text; a missing date leaves
        // an empty string, which stays empty.
        val capitalizedDate = dateString.take(1).uppercase(Locale.getDefault()) + dateString.drop(1)

        val amount = FinancialValue(transaction.amount, AmountContext.TransactionsList).formatWithColorFormatting(
            AmountStyle.ColoredIncome,
        )
        val selectedBankAccount: BankAccount? = transaction.bankAccountId?.let {
            getBankAccount.findAccount(it)
        }

        // The label reads "bankConnectionName - name"; with no account id or no found account it
        // is empty and accountType is null.
        val bankAccountName = if (selectedBankAccount != null) {
            val accountName = selectedBankAccount.name

            "${selectedBankAccount.bankConnectionName} - $accountName"
        } else {
            ""
        }
        val accountType = selectedBankAccount?.type

        val detail = transaction.notes.orEmpty()
        val transactionStatus = transaction.statusLabel
        val checkNumber = transaction.checkNumber.orEmpty()
        val budgetDate = transaction.budgetDate

        // A budget date is required: without one, null is returned even though every other field
        // was already computed.
        if (budgetDate != null) {
            return with(transaction) {
                TransactionDetailUIModel(
                    label = merchantName,
                    amount = amount,
                    transactionDate = capitalizedDate,
                    catInfo = category,
                    accountName = bankAccountName,
                    accountType = accountType,
                    notes = detail,
                    status = transactionStatus,
                    budgetDate = budgetDate,
                    checkNumber = checkNumber,
                    isDuplicate = duplicate,
                    isPending = this.isPending(),
                    checked = checked,
                )
            }
        } else {
            return null
        }
    }
}
