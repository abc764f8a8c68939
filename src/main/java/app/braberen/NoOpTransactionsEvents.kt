/*
 * Implements TransactionsView.Events with callbacks that do nothing and keep no state. Every
 * method body is empty except onEnableClick, which always returns false.
 */
package app.braberen

import ads.AdClickTarget
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsView

/**
 * Transactions view events handler that ignores every event.
 */
class NoOpTransactionsEvents : TransactionsView.Events {
    /**
     * This is the only callback that returns a value, and that value is the constant false.
     */
    override fun onEnableClick(): Boolean = false

    override fun onRowClick(transactionId: String) {
    }

    override fun onPremiumOrPelnenexAdClick(adClickTarget: AdClickTarget?) {
    }

    override fun onDisplay(transactionSearchParams: TransactionSearchParams, transactionsContext: String) {
    }

    override fun loadMoreIfNeeded() {
    }

    override fun onDeferredCardClick(amount: Double) {
    }

    override fun onClear() {
    }

    override fun onDestroy() {
    }
}
