/*
 * Checks AccountActionsUseCase.checkAccountRule for kinds 0 and 2 against a repository built by
 * reflection, with no real data layer. useCase wraps one BankConnection "conn-1" that holds the
 * given accounts, so the use case can reach the accounts only through that connection. Each
 * assertion builds a fresh use case, which keeps the connection status and constraints of one case
 * out of the next.
 */
package account

import app.account.model.BankAccount
import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.connection.ConnectionConstraints
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** Which actions the account screen offers: closing (kind 0) and deleting (kind 2) an account. */
class AccountActionsUseCaseTest {

    /**
     * Every account points at connection "conn-1", the only id the proxy answers, and only the id,
     * status and sync status vary between calls.
     */
    private fun account(id: String, status: AccountStatus, sync: SynchroStatus? = null) = BankAccount(
        id, null, null, "Account", null, status, "conn-1", "Bank", sync, null, null, null,
        "FR76", "EUR", true, true, true, true, true, null, null, null, null, null, 0.0, "NONE",
        null, null, null, null, CheckingsAccountInfo()
    )

    /**
     * constraints is null unless a test passes it, so most cases run on a connection with no
     * ConnectionConstraints.
     */
    private fun useCase(kind: Int, connectionStatus: String, vararg accounts: BankAccount, constraints: ConnectionConstraints? = null): AccountActionsUseCase {
        val connection = BankConnection(
            "conn-1", "Bank", 7L, connectionStatus, true, false, null, arrayListOf<Any>(), 0.0,
            null, null, null, emptyList<Any>(), accounts.toList(), null, constraints, null
        )
        // Only getBankConnection("conn-1") returns the connection; every other method, or any
        // other id, gets null from the handler.
        val repository = Proxy.newProxyInstance(
            AccountsRepository::class.java.classLoader, arrayOf(AccountsRepository::class.java)
        ) { _, method, args -> if (method.name == "getBankConnection" && args[0] == "conn-1") connection else null } as AccountsRepository
        return AccountActionsUseCase(repository, kind)
    }

    @Test
    fun anActiveAccountOfAnOpenConnectionCanBeClosedButNotASuspendedOneNorOneOfAClosedConnection() {
        val active = account("a1", AccountStatus.ACTIVE)
        val suspended = account("a2", AccountStatus.SUSPENDED)

        // The same active account, once under a "SUCCESS" connection and once under a "CLOSED"
        // one, isolates the connection status as the cause of the false result.
        assertTrue(useCase(0, "SUCCESS", active, suspended).checkAccountRule(active))
        assertFalse(useCase(0, "SUCCESS", active, suspended).checkAccountRule(suspended))
        assertFalse(useCase(0, "CLOSED", active, suspended).checkAccountRule(active))
    }

    @Test
    fun theLastOpenAccountFollowsTheBanksLastAccountRule() {
        val active = account("a1", AccountStatus.ACTIVE)
        val closed = account("a2", AccountStatus.CLOSED)
        // The bank allows closing an account but not the last one.
        val rules = ConnectionConstraints(accountCanBeClosed = true, lastAccountCanBeClosed = false)

        // The other account is CLOSED, so the active one is the last open account and closing it
        // is refused.
        assertFalse(useCase(0, "SUCCESS", active, closed, constraints = rules).checkAccountRule(active))
    }

    @Test
    fun anAccountCanBeDeletedUnlessItsConnectionIsSyncing() {
        val idle = account("a1", AccountStatus.ACTIVE)
        // Same id "a1" as idle, differing only by SynchroStatus.Running.
        val syncing = account("a1", AccountStatus.ACTIVE, SynchroStatus.Running)

        assertTrue(useCase(2, "SUCCESS", idle).checkAccountRule(idle))
        // The refused case sets both the account's sync status to Running and the connection
        // status to "RUNNING".
        assertFalse(useCase(2, "RUNNING", syncing).checkAccountRule(syncing))
    }
}
