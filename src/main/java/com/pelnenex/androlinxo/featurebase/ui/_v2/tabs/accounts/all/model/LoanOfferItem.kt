/*
 * Stateless account item whose tag is the LoanOffer entry's ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

class LoanOfferItem : IAccountItem {
    override fun getTag(): Int =
        AccountItemType.LoanOffer.ordinal
}
