/*
 * Checks how an alert built from server JSON resolves its link into a target or a connection id,
 * and which alert types ask for an action. The item helper puts itemUrl and type into a JSON
 * object and lets Gson map it onto AlertInfo, so each alert goes through the same parsing as a
 * server reply. AppContext is initialised before each test so the items are built as in the
 * running application.
 */
package alert

import app.transactions3.AccountKind
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.alert.AlertType
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * Where a tap on an alert of the alerts list leads: the transaction, the account's transactions or
 * the connection settings that its link names.
 */
@RunWith(RobolectricTestRunner::class)
class AlertItemTest {

    /**
     * The link prefix is the app_scheme string followed by "://". Every link in these tests starts
     * with it.
     */
    private val scheme = RuntimeEnvironment.getApplication().getString(R.string.app_scheme) + "://"

    // as the application does when it starts
    @Before
    fun appContext() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    // as the server sends an alert
    private fun item(url: String?, type: AlertType? = AlertType.LowBalance) =
        AlertItem(Gson().fromJson(JsonObject().apply {
            // addProperty with a null value stores a JSON null, so item(null) gives an alert with
            // no link at all.
            addProperty("itemUrl", url)
            // A null type also becomes a JSON null, and the action test relies on that case.
            addProperty("type", type?.name)
        }, AlertInfo::class.java), null)

    @Test
    fun theLinkPicksTransactionAccountOrConnection() {
        val transaction = item(scheme + "transaction?id=42")
        assertEquals("42", transaction.target?.transactionId)
        // A transaction link carries no connection id, so groupId stays at 0.
        assertEquals(0L, transaction.groupId)

        val account = item(scheme + "transactions?accountId=7")
        assertEquals("7", account.target?.accountId)
        // An account link targets that account's transactions, titled with the bank-account kind.
        assertEquals(AccountKind.BankAccount, account.target?.titleCriteria)

        // A connection settings link yields no target. Its id only reaches groupId, here 3.
        val connection = item(scheme + "settings/accounts?groupId=3")
        assertNull(connection.target)
        assertEquals(3L, connection.groupId)

        // a link with more than the one parameter, or none, leads nowhere
        assertNull(item(scheme + "transaction?id=42&x=1").target)
        assertNull(item(null).target)
    }

    @Test
    fun onlyTheConnectionProblemsAskForAnAction() {
        assertTrue(item(null, AlertType.ChallengeRequired).isActionRequired)
        assertTrue(item(null, AlertType.PasswordChangeRequired).isActionRequired)
        assertFalse(item(null, AlertType.LowBalance).isActionRequired)
        assertFalse(item(null, null).isActionRequired)
    }

    @Test
    fun alertsWithoutAPostedDateSortTheSameWhicheverComesFirst() {
        // The two alerts differ by id and by the fourth argument, a date in one and null in the
        // other. The undated one must come first in either input order, so the ordering treats
        // null the same way wherever it starts.
        val dated = AlertInfo("1", 0L, null, Date(0), null, null, null, 0.0, null, null, null)
        val undated = AlertInfo("2", 0L, null, null, null, null, null, 0.0, null, null, null)
        assertEquals(listOf(undated, dated), listOf(dated, undated).sorted())
        assertEquals(listOf(undated, dated), listOf(undated, dated).sorted())
    }
}
