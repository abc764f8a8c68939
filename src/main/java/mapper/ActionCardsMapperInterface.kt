package mapper

import addaccount.AddAccountParams2
import addaccount.ProviderInfo2
import app.account.model.BankConnection
import com.pelnenex.domain.connection.Channel
import com.pelnenex.domain.provider.Provider

/**
 * Turns the bank connections that still have a channel to set up into add-account cards.
 */
interface ActionCardsMapperInterface {
    fun mapActionCards(providers: List<Provider>, bankConnections: List<BankConnection>?, enabled: Boolean): List<ProviderInfo2>
}

/**
 * A connection gets a card when exactly one of its embedded and redirect channels is still empty
 * (status EMPTY): the card offers to add that channel's accounts, under its bank's name and logo.
 * The same rule picks the channel mode under which a closed card stays hidden. enabled shows the
 * card's close button.
 */
class ActionCardsMapper : ActionCardsMapperInterface {

    override fun mapActionCards(providers: List<Provider>, bankConnections: List<BankConnection>?, enabled: Boolean): List<ProviderInfo2> =
        bankConnections.orEmpty().mapNotNull { connection ->
            val channels = connection.channels.filterIsInstance<Channel>()
            val embedded = channels.firstOrNull { it.isEmbedded() && it.status == "EMPTY" }
            val redirect = channels.firstOrNull { it.isRedirect() && it.status == "EMPTY" }
            val emptyChannel = if ((embedded == null) == (redirect == null)) null else embedded ?: redirect
            val provider = providers.firstOrNull { it.id == connection.providerId?.toString() }
            if (emptyChannel == null || provider == null) {
                null
            } else {
                ProviderInfo2(
                    provider.name,
                    provider.logoUrl,
                    AddAccountParams2(provider.id, connection.id, emptyChannel.channelDefinitionId, emptyChannel.mode),
                    null,
                    enabled
                )
            }
        }
}
