/*
 * Declares a transactions widget that hands its key, a stream of widget data and an event handler
 * to WorkflowWidget. It also declares the data class the widget renders, a Get interface for
 * building the widget and looking up models by id, and the Events callbacks the widget reports to.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import ads.AdClickTarget
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowWidget
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import io.reactivex.subjects.BehaviorSubject
import app.transactions3.TransactionSearchParams
import io.reactivex.Observable

class TransactionsView(
        widgetData: Observable<TransactionsWidgetData>,
        eventHandler: Events,
        val key: String) : WorkflowWidget<TransactionsView.TransactionsWidgetData, TransactionsView.Events>(key, widgetData, eventHandler) {

    /**
     * Transactions default to null, so an instance built with no arguments carries no list rather
     * than an empty one.
     */
    data class TransactionsWidgetData(
            val transactions: List<Tagged>? = null)

    interface Get {
        fun initTransactionsWidget(key: String, result: BehaviorSubject<in MainOutput>? = null): TransactionsView
        fun getTransactionModel(id: String): Tagged?
    }

    interface Events {
        fun onDisplay(transactionSearchParams: TransactionSearchParams, transactionsContext: String)
        fun loadMoreIfNeeded()
        fun onEnableClick(): Boolean = true
        fun onPremiumOrPelnenexAdClick(type: AdClickTarget? = null)
        fun onDeferredCardClick(pendingTransactionsAmount: Double)
        fun onRowClick(transactionId: String)
        fun onClear()
        fun onDestroy()
    }
}
