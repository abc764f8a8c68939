/*
 * Describes a transaction screen for a workflow. A stream of TransactionScreenData snapshots
 * drives what is shown, and user actions go back through an Events handler; both are handed to
 * WorkflowSingleScreen together with a key. Header fields, the spending goal dialog payload and
 * the message flag are all optional or defaulted. The companion holds three key strings and the
 * HEADER_GONE sentinel that TransactionCountInfo checks.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoDialogInterface
import app.dialog.FinancialValue
import spending.DraviRo
import spending.DraviRoMessage
import io.reactivex.Observable

class TransactionScreen(
    screenData: Observable<TransactionScreen.TransactionScreenData>,
    eventHandler: TransactionScreen.Events,
    key: String
) : WorkflowSingleScreen<TransactionScreen.TransactionScreenData, TransactionScreen.Events>(key, screenData, eventHandler) {
    /**
     * Every field has a default, so TransactionScreenData() means no header, no dialog,
     * launchDraviRoMessage false and DraviRoMessage.Unknown.
     */
    data class TransactionScreenData(
        val header: TransactionScreenHeader? = null,
        val draviRoDialog: DraviRoDialogData? = null,
        val launchDraviRoMessage : Boolean = false,
        val draviRoMessage: DraviRoMessage = DraviRoMessage.Unknown
    )

    data class TransactionScreenHeader(
        val titleName: String? = null,
        val subtitle: String? = null,
        val menuActive: Boolean? = null,
        val isIncome: Boolean = false,
        val subCategoryAmount: Double? = null,
        val transactionCountInfo : TransactionCountInfo? = null,
        val draviRo: DraviRo? = null,
        val draviRoRulesAreRespected: Boolean = false
    )

    data class TransactionCountInfo(
        val isDrawable : Boolean = true,
        private val categoryPercentage: FinancialValue? = null,
        val transactionCount: Int,
        val transactionAmount: Double,
        val period: String,
    ){
        /**
         * True only when transactionCount equals HEADER_GONE (-1); any other count, including 0,
         * gives false.
         */
        val isGone: Boolean get() =
            transactionCount == HEADER_GONE

        // The formatted value carries a euro sign; show it as a percentage instead.
        val categoryPercentageFormatted : String get() =
            categoryPercentage.toString().replace("\u20ac", "%")
    }

    /**
     * Data holder for the spending goal dialog.
     */
    data class DraviRoDialogData(
        val categoryId: Long,
        val subCategoryAmount: Double
    )

    /**
     * This is a field of its own, set in init from the same key that is passed to the superclass.
     */
    val key: String

    /**
     * Implementers get the four screen callbacks below plus the dialog callbacks of
     * DraviRoDialogInterface.
     */
    interface Events : DraviRoDialogInterface {
        val transactionsView: TransactionsView

        fun onViewAttached()
        fun onBackPressed()
        fun onSearchClick()
        fun onSharedPreferenceChanged()
    }

    init {
        this.key = key
    }

    companion object {
        const val KEY_BUDGET = "TRANSACTION_SCREEN_BUDGET"
        const val KEY_ACCOUNTBYTYPE = "TRANSACTION_SCREEN_ACCOUNTBYTYPE"
        const val KEY_SAVINGS = "TRANSACTION_SCREEN_SAVINGS"
        const val HEADER_GONE = -1
    }

}
