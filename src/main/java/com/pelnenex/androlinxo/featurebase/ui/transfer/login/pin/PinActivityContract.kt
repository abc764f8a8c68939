/*
 * Groups the two interfaces PIN entry needs: Actions, which PinActivity calls on its presenter,
 * and View, which the presenter calls back.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin

class PinActivityContract {

    interface Actions {
        val pinAttemptNumber: Int
        val numberAttemptsToDisplay : Int
        fun addDigitToPin(digit: String)
        fun removeLastDigitFromPin()
    }

    interface View {
        fun updateBullets(index: Int)
        fun handleErrorMessage()
        fun enableDeleteButton(enabled: Boolean)
        fun launchPayment()
    }

}
