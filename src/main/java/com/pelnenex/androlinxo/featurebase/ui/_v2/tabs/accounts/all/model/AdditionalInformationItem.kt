/*
 * Account item holding a tab filter and a reassignable list of action cards.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import addaccount.ActionCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum

/**
 * Not a data class, so two instances are equal only when they are the same object.
 */
class AdditionalInformationItem(
    val filter: AccountsTabEnum,
    var additionalInformationCards: List<ActionCardItem>,
) : IAccountItem {
    /**
     * The tag is an ordinal, so reordering the AccountItemType entries changes it.
     */
    override fun getTag(): Int =
        AccountItemType.AccountAdditionalInformationAlert.ordinal
}
