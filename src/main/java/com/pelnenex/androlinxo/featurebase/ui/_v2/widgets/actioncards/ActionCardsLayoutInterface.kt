/*
 * Callbacks the card list uses to report taps to its host; only onAddAccountClosed returns a
 * value, a nullable Int.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards

import addaccount.AddAccountParams
import additionalinfo.model.ActionCardDetails

interface ActionCardsLayoutInterface {

    fun onAddConnectionClicked()

    fun onAddAccountClicked(addAccountParams: AddAccountParams)

    fun onAddAccountClosed(addAccountParams: AddAccountParams): Int?

    fun onAdditionalInformationClicked(additionalInformationAction: ActionCardDetails)
}
