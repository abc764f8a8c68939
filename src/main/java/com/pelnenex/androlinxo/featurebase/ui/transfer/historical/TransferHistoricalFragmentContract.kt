/*
 * Declares the contract between the historical transfer screen and its presenter: the presenter
 * handles lifecycle, scrolling and loading, and answers through the view's display, error, loading
 * and popup callbacks.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract

interface TransferHistoricalFragmentContract {

    interface View : BaseView {
        fun displayData(iBaseModels: List<Tagged>)
        fun displayEmptyData()
        override fun onError(errorCode: Int)
        override fun onLoad(isLoading: Boolean)
        override fun onSuccess()
        /**
         * PaymentViewHolder calls this when the content area of a payment whose status is not
         * CREATED is tapped.
         */
        fun showResendPaymentPopup()
    }

    interface Actions : PresenterContract {
        fun onCreateView()
        fun registerEventBus()
        fun onDestroyView()
        fun onScrolled(visibleItemCount: Int, totalItemCount: Int, firstVisibleItemPosition: Int)
        fun getData()
        fun initHistorical()
    }
}
