/*
 * Builds the home screen's action card list: perform loads providers, then generateCards maps them
 * with the bank connections, drops cards the ActionCardsProvider marks hidden for their provider
 * id and channel mode, and appends an add-connection card.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases

import addaccount.ActionCardAddConnectionItem
import addaccount.ActionCardItem
import app.account.model.BankConnection
import app.actioncards.ActionCardsProvider
import app.bank.source.ProviderRepository
import app.provider.Flag
import com.pelnenex.domain.provider.Provider
import mapper.ActionCardsMapperInterface

/**
 * The Flag passed in must be a ProviderRepository, because perform casts it before loading
 * providers.
 */
class GetHomeActionCards(
        private val providerRepositoryInterface: Flag,
        private val actionCardsMapperInterface: ActionCardsMapperInterface,
        private val hasHiddenActionCard: ActionCardsProvider
) {

    private fun generateCards(providers: List<Provider>, bankConnections: List<BankConnection>?): MutableList<ActionCardItem?> {
        val cards = mutableListOf<ActionCardItem?>()
        actionCardsMapperInterface
                .mapActionCards(providers, bankConnections, true)
                .filter { !hasHiddenActionCard.hasHiddenActionCard(it.addAccountParams.providerId, it.addAccountParams.channelMode) }
                .let { cards.addAll(it) }

        // The add-connection item is always appended last, so the result is never empty; for
        // example three mapped cards with one hidden give two cards plus this one.
        val actionCardAddConnection = arrayListOf<ActionCardItem>(ActionCardAddConnectionItem())
        cards.addAll(actionCardAddConnection)
        return cards
    }

    suspend fun perform(bankConnections: List<BankConnection>): List<ActionCardItem?> {
        val providers = (providerRepositoryInterface as ProviderRepository).getProviders()
        val actionCardItems = mutableListOf<ActionCardItem?>()
        actionCardItems.addAll(generateCards(providers, bankConnections))
        return actionCardItems
    }
}
