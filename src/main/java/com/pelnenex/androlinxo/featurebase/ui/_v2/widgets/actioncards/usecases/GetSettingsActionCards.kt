/*
 * Builds the settings screen's action cards for one bank connection by mapping the repository's
 * current providers with that connection.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases

import addaccount.ActionCardItem
import app.account.model.BankConnection
import app.bank.source.ProviderRepository
import app.provider.Flag
import mapper.ActionCardsMapperInterface

class GetSettingsActionCards(
        private val providerRepositoryInterface: Flag,
        private val actionCardsMapperInterface: ActionCardsMapperInterface
) {

    /**
     * Unlike the home use case, this does not suspend, passes false to the mapper, filters out no
     * hidden cards and adds no add-connection item.
     */
    fun performNow(bankConnection: BankConnection): List<ActionCardItem?> {
        val actionCardItems = mutableListOf<ActionCardItem?>()
        actionCardItems.addAll(
            actionCardsMapperInterface.mapActionCards(
                (providerRepositoryInterface as ProviderRepository).providers, arrayListOf(bankConnection), false
            )
        )
        return actionCardItems
    }
}
