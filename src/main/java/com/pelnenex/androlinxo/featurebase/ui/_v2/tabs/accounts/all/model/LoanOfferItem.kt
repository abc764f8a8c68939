package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

/**
 * Carries no state, and each instance differs from the others by identity.
 */
class LoanOfferItem : IAccountItem {
    override val tag: Int
        get() = AccountItemType.LoanOffer.ordinal
}
