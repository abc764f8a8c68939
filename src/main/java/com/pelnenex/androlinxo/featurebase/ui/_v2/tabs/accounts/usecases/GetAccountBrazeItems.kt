/*
 * Turns content cards into account-list items: a header item flagged as that card type, followed
 * by one item mapped from the cards. Both are added only when cards exist and the opt-out property
 * is not "1".
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import com.braze.models.cards.Card
import com.braze.models.cards.ControlCard
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.promotional.BrazeItemMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import javax.inject.Inject
import user.UserRepository
import app.user.settings.UserSession

class GetAccountBrazeItems @Inject constructor(val userRepositoryInterface: UserRepository) {
    private var brazeItemMapper = BrazeItemMapper()

    fun get(cards: List<Card>?): List<IAccountItem> {
        val list = ArrayList<IAccountItem>()
        // A missing property is not equal to "1", so cards are still shown when the property is
        // absent.
        if (!cards.isNullOrEmpty() && (userRepositoryInterface as UserSession).properties.getProperty("pelnenex.contentcards.opt.out.long") != "1") {
            list.add(AccountTypeItem(isBrazeType = true))
            // Control cards are dropped before mapping. If every card is a control card, the
            // header is still added and the mapper gets an empty list.
            list.add(brazeItemMapper.map(cards.filter { it !is ControlCard }))
        }
        return list
    }
}
