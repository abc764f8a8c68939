package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary

import retrofit2.HttpException

sealed class State {
    object Loaded : State()
    object BeneficiarySet : State()
    /**
     * httpException stays null when the alias save returns no result instead of throwing.
     */
    data class AddBeneficiaryFailed(val httpException: HttpException? = null) : State()
    object Cleared : State()
    data class IbanUpdated(val label: String) : State()
    data class NameUpdated(val label: String) : State()
    object IbanFocusChanged : State()
}
