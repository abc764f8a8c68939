package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.data.shared.client.PelnenexDate
import kotlin.text.StringsKt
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
     * Null and names of 6 characters or fewer are returned unchanged; longer names go through
     * StringsKt.R.
     */
    val cardSuffix: String? get() =
        if (cardName != null && cardName.length > 6) {
            cardName?.let { StringsKt.R(it) }
        } else {
            cardName
        }
    /**
     * Exact, case-sensitive match on the reason string.
     */
    val cardModelChangedError: Boolean get() =
        errorReason == "CARD_MODEL_CHANGED"
}
