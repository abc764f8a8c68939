/*
 * Groups the interfaces that link the parts of the transfer definition screen. View is what the
 * presenter calls back with loading, errors, success and the outcome of sending a payment. Actions
 * is the presenter side, including view lifecycle hooks and a reset for a new payment.
 * ActionsFragment lists step, breadcrumb and navigation controls, and ActionsActivity, implemented
 * by the activity, toggles touch input.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract

interface TransferDefinitionFragmentContract {
    interface View: BaseView {
        override fun onError(errorCode: Int)
        override fun onLoad(isLoading: Boolean)
        override fun onSuccess()
        /**
         * Overloads the BaseView onSuccess() with a flag saying whether data was found.
         */
        fun onSuccess(hasData: Boolean)
        fun paymentSending()
        fun paymentSended()
        fun paymentNotSended()
    }
    interface Actions: PresenterContract {
        fun getData()
        fun sendPayment()
        fun hasToken(): Boolean
        fun attemptLeftForFingerprint(): Boolean
        fun onCreateView()
        fun onDestroyView()
        fun startANewPayment()
    }
    interface ActionsFragment {
        fun performForwardSwipe(delay: Int)
        fun enableRootview(enable: Boolean)
        fun showBreadcrumb(show: Boolean)
        fun showStep(step: Int)
        fun forceIndicatorPosition(step: Int)
        fun enableNavigation(enabled: Boolean)
    }
    interface ActionsActivity {
        fun enableTouchEvent(enable: Boolean)
    }
}
