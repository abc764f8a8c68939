package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.data.shared.client.PelnenexDate
import app.dialog.FinancialValue

data class AccountCreditCardInfo(
    val id: String? = null,
    val cardName: String? = null,
    val outstandingNumber: Int? = null,
    val nextPaymentDate: PelnenexDate? = null,
    val nextPaymentAmount: FinancialValue? = null,
    val balance: FinancialValue? = null,
    val errorReason: String
) {
    /**
     * Null and names of 6 characters or fewer are returned unchanged; longer names keep their
     * last 6 characters.
     */
    val cardSuffix: String? get() =
        if (cardName != null && cardName.length > 6) {
            cardName?.let { it.takeLast(6) }
        } else {
            cardName
        }
    /**
     * Exact, case-sensitive match on the reason string.
     */
    val cardModelChangedError: Boolean get() =
        errorReason == "CARD_MODEL_CHANGED"
}
