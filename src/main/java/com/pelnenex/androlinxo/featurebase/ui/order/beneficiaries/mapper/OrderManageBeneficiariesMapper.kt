/*
 * Turns domain aliases into list rows sorted by label. Each alias row is followed by a separator
 * row except the last, and first/last flags mark sorted position.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.mapper

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.model.AliasModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.CardSeparatorListModel
import com.pelnenex.domain.order.Alias

class OrderManageBeneficiariesMapper {

    fun map(aliases: List<Alias>): List<Tagged> {

        val listAliasModelFinal = ArrayList<Tagged>()

        aliases.sortedBy { it.label }
            .forEachIndexed { position, alias ->

            val orderAliasModel = AliasModel(alias = alias).apply {
                isFirstInConnection = position == 0
                // Three aliases give five rows, in the order alias, separator, alias, separator,
                // alias. An empty input gives an empty list.
                isLastInConnection = position == aliases.size - 1
            }

            listAliasModelFinal.add(element = orderAliasModel)
            if(!orderAliasModel.isLastInConnection) {
                listAliasModelFinal.add(element = CardSeparatorListModel())
            }
        }
        return listAliasModelFinal
    }
}
