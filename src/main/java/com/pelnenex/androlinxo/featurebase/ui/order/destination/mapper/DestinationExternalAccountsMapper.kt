/*
 * Sorts payment aliases by label and flattens them into AliasAccountModel items flagged for first
 * and last position, with separator models placed between them.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper

import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.CardSeparatorListModel
import com.pelnenex.domain.order.Alias
import basemodels.Tagged

class DestinationExternalAccountsMapper {
    fun map(aliases: List<Alias>): List<Tagged> {
        val items = mutableListOf<Tagged>()
        aliases
            .sortedBy { it.label }
            .forEachIndexed { idx, alias ->
                val item = AliasAccountModel(
                    alias.id,
                    alias.account.iban,
                    alias.userReference,
                    alias.label, idx == 0, idx == aliases.size - 1
                )
                items.add(item)
                // For three aliases this yields item, separator, item, separator, item; no
                // separator follows the last one, and an empty input gives an empty list.
                if (!item.isLastInConnection) {
                    items.add(CardSeparatorListModel())
                }
            }
        return items
    }
}
