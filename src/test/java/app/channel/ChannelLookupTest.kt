/*
 * Checks ChannelLookup, which is called with a BankAccount and returns a Channel, built on
 * GetBankConnection over a repository that knows one connection with two channels. The account
 * carries its connection id and a channel definition id. That pair decides the answer, so each
 * null case breaks one link of the chain.
 */
package app.channel

import account.GetBankConnection
import app.account.model.BankAccount
import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import com.pelnenex.domain.connection.Channel
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

/** The channel an account syncs through (mode 0) and its connection's other channel (mode 1). */
class ChannelLookupTest {

    private val primary = Channel(channelDefinitionId = "def-1", mode = "EMBEDDED")
    private val other = Channel(channelDefinitionId = "def-2", mode = "REDIRECT")

    private val connection = BankConnection(
        "conn-1", "Bank", 7L, "SUCCESS", true, false, null, arrayListOf(primary, other), 0.0,
        null, null, null, emptyList<Any>(), emptyList<Any>(), null, null, null
    )

    /**
     * A dynamic proxy implements AccountsRepository. getBankConnection with the id conn-1 returns
     * the connection; any other id or method returns null.
     */
    private val repository = Proxy.newProxyInstance(
        AccountsRepository::class.java.classLoader, arrayOf(AccountsRepository::class.java)
    ) { _, method, args -> if (method.name == "getBankConnection" && args[0] == connection.id) connection else null } as AccountsRepository

    /**
     * Only the connection id and the channel definition id vary between accounts; every other
     * constructor argument is fixed.
     */
    private fun account(connectionId: String?, channelDefinitionId: String?) = BankAccount(
        "acc-1", null, null, "Current", null, null, connectionId, "Bank", null, null, null, null,
        "FR76", "EUR", true, true, true, true, true, null, null, null, null, null, 0.0, "NONE",
        channelDefinitionId, null, null, null, CheckingsAccountInfo()
    )

    @Test
    fun modeZeroFindsTheAccountsLastChannelAndModeOneTheOther() {
        val account = account("conn-1", "def-1")
        assertSame(primary, ChannelLookup(GetBankConnection(repository), 0)(account))
        assertSame(other, ChannelLookup(GetBankConnection(repository), 1)(account))
    }

    @Test
    fun noConnectionOrNoMatchingChannelGivesNull() {
        // Three null cases: no connection id, a connection id the repository does not know, and a
        // definition id, def-9, that no channel of the connection has.
        assertNull(ChannelLookup(GetBankConnection(repository), 0)(account(null, "def-1")))
        assertNull(ChannelLookup(GetBankConnection(repository), 0)(account("gone", "def-1")))
        assertNull(ChannelLookup(GetBankConnection(repository), 0)(account("conn-1", "def-9")))
    }
}
