/*
 * Drives ActionCardsMapper with one known provider and hand-built bank connections, and checks
 * which connections yield an add-account card. The connection helper gives every BankConnection
 * field a fixed value except the id, the provider id and the channels. Between cases, therefore,
 * only the channel statuses and the provider link change.
 */
package mapper

import app.account.model.BankConnection
import com.pelnenex.domain.connection.Channel
import com.pelnenex.domain.provider.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which connections get an add-account card, and what the card offers. */
class ActionCardsMapperTest {

    private val bank = Provider(id = "42", name = "Banque Demo", logoUrl = "https://logo.example/42.png")

    private fun connection(id: String, providerId: Long?, vararg channels: Channel) = BankConnection(
        id, "Demo", providerId, "OK", true, false, 0, arrayListOf(*channels), 0.0, null, null, null,
        emptyList<Any>(), emptyList<Any>(), null, null, null
    )

    private fun channel(mode: String, status: String?, definitionId: String) =
        Channel(channelDefinitionId = definitionId, mode = mode, status = status)

    @Test
    fun aConnectionWithOneChannelLeftToSetUpGetsACardForThatChannel() {
        val cards = ActionCardsMapper().mapActionCards(
            listOf(bank),
            listOf(connection("c1", 42, channel("EMBEDDED", "OK", "e1"), channel("REDIRECT", "EMPTY", "r1"))),
            true
        )

        assertEquals(1, cards.size)
        val card = cards[0]
        assertEquals("Banque Demo", card.providerName)
        assertEquals("https://logo.example/42.png", card.providerLogoUrl)
        assertTrue(card.enabled)
        // The card's parameters come from the provider (42), the connection (c1) and the channel
        // whose status is EMPTY (r1, REDIRECT). The EMBEDDED channel, at OK, contributes nothing.
        assertEquals(listOf("42", "c1", "r1", "REDIRECT"),
            card.addAccountParams.run { listOf(providerId, bankConnectionId, channelDefinitionId, channelMode) })
    }

    @Test
    fun noCardWhenNoneOrBothChannelsAreEmptyOrTheBankIsUnknown() {
        // Four ways to get no card: no EMPTY channel, two EMPTY channels, a provider id (7)
        // missing from the provider list, and a null provider id.
        val cards = ActionCardsMapper().mapActionCards(
            listOf(bank),
            listOf(
                connection("none", 42, channel("EMBEDDED", "OK", "e1")),
                connection("both", 42, channel("EMBEDDED", "EMPTY", "e1"), channel("REDIRECT", "EMPTY", "r1")),
                connection("unknown", 7, channel("EMBEDDED", "EMPTY", "e7")),
                connection("noProvider", null, channel("EMBEDDED", "EMPTY", "e8"))
            ),
            false
        )

        assertEquals(emptyList<Any>(), cards)
        // A null connection list gives an empty card list, not an error.
        assertEquals(emptyList<Any>(), ActionCardsMapper().mapActionCards(listOf(bank), null, true))
    }
}
