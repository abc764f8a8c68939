/*
 * Lists the states the add-beneficiary view model publishes for the screen to react to.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary

import app.http.HttpException2

sealed class State {
    object Loaded : State()
    object BeneficiarySet : State()
    /**
     * Null when saving returned nothing rather than throwing.
     */
    data class AddBeneficiaryFailed(val httpException: HttpException2? = null) : State()
    object Cleared : State()
    data class IbanUpdated(val label: String) : State()
    data class NameUpdated(val label: String) : State()
    object IbanFocusChanged : State()
}
