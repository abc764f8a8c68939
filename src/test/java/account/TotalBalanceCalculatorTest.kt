/*
 * Checks TotalBalanceCalculator, built from AccountTypeFilter and GetAccounts that share one proxy
 * repository. The repository's getAllAccounts always returns the same three accounts. The expected
 * totals add the checking and savings balances and leave the loan out, even when a view filter
 * keeps the loan's view. The static getBalanceAmount turns a loan into its absolute value, keeps
 * the sign of other types and gives 0 when there is no balance.
 */
package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Balance
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Date

class TotalBalanceCalculatorTest {

    /**
     * The id joins view and type, so the checking account and the loan, which share view "v1",
     * still get distinct ids. A null amount leaves the balance null.
     */
    private fun account(viewId: String, type: AccountTypeV3, amount: Double?) = BankAccount(
        "acc-$viewId-$type", viewId, null, "Account", amount?.let { Balance(Amount(it, "EUR"), Date()) }, null,
        "conn-1", "Bank", null, type, null, null, "FR76", "EUR", true, true, true, true, true, null, null,
        null, null, null, 0.0, "NONE", null, null, null, null, CheckingsAccountInfo()
    )

    private val checking = account("v1", AccountTypeV3.CASH_ACCOUNT, 100.0)
    private val savings = account("v2", AccountTypeV3.SAVINGS, 50.5)
    /**
     * The loan sits in view "v1" with the checking account, so the "v1" total of 100.0 shows that
     * loans stay out even inside a chosen view.
     */
    private val loan = account("v1", AccountTypeV3.LOAN, -1000.0)

    /**
     * Only getAllAccounts answers, with a new list on each call; every other call gets null.
     */
    private val repository = Proxy.newProxyInstance(
        AccountsRepository::class.java.classLoader, arrayOf(AccountsRepository::class.java)
    ) { _, method, _ -> if (method.name == "getAllAccounts") arrayListOf(checking, savings, loan) else null } as AccountsRepository

    private val calculator = TotalBalanceCalculator(AccountTypeFilter(repository), GetAccounts(repository))

    @Test
    fun everyAccountButLoansCountsAndTheViewFilterLeavesTheOthersOut() {
        // 100.0 + 50.5 = 150.5, with the loan's -1000.0 not added.
        assertEquals(150.5, calculator.totalBalanceWithDefaults(), 0.0)
        // View "v1" holds the checking account (100.0) and the loan, and the loan is still
        // excluded.
        assertEquals(100.0, calculator.totalBalanceWithDefaults(viewIds = listOf("v1")), 0.0)
    }

    @Test
    fun aLoanCountsItsAbsoluteBalanceAndAMissingBalanceNothing() {
        assertEquals(1000.0, TotalBalanceCalculator.getBalanceAmount(loan), 0.0)
        assertEquals(-20.0, TotalBalanceCalculator.getBalanceAmount(account("v3", AccountTypeV3.CASH_ACCOUNT, -20.0)), 0.0)
        // A CARD account built with a null amount has no Balance, so it counts as 0.0.
        assertEquals(0.0, TotalBalanceCalculator.getBalanceAmount(account("v4", AccountTypeV3.CARD, null)), 0.0)
    }
}
