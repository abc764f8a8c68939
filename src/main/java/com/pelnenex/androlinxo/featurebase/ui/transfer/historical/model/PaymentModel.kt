/*
 * Wraps a Payment as a list item tagged 1. At construction it formats the creation date as French
 * day-month-year text. Items sort by CREATED status first, then by creation time.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model

import basemodels.Tagged
import com.pelnenex.domain.payment.Payment
import java.text.SimpleDateFormat
import java.util.Locale

internal class PaymentModel(val payment: Payment) : Tagged, Comparable<PaymentModel> {

    override fun getTag(): Int = TAG

    private var timestamp: Long = 0
    lateinit var date: String

    init {
        updateDate()
    }

    private fun compareString(string: String,
                              otherString: String): Int {
        // Returns 1 on a match and -1 otherwise, so CREATED payments sort after all others.
        return if (string == otherString) 1 else -1
    }

    private fun updateDate() {
        // With no creation date, date is empty and timestamp stays 0, so the item sorts first
        // within its status group.
        date = payment.creationDate?.let {
            timestamp = it.time
            SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
        } ?: ""
    }

    override fun compareTo(other: PaymentModel): Int {
        return compareValuesBy(this, other, { compareString(it.payment.status ?: "", "CREATED") }, { it.timestamp })
    }

    companion object {
        val TAG = 1
    }

}
