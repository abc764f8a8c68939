/*
 * Turns payments into the order history row list, using the same row models as the order mapper.
 * Payments are sorted newest first and kept only when their raw status string is handled.
 * "INITIATED" is shown as success, and the listed rejection and error strings as fail. Kept
 * payments are grouped under date headers, and a loader row ends the list. Unlike orders, payments
 * are not filtered on creation date.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper

import basemodels.Tagged
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalDateModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalLoaderModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalOrderModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalOrderStatusModel
import com.pelnenex.domain.payment.Payment
import java.text.SimpleDateFormat
import java.util.Locale

class HistoricalPaymentMapper {
    @Suppress("ReturnCount")
    fun map(payments: List<Payment>, res: ResourceProvider): List<Tagged> {
        var oldDate: String? = null
        val challengeStates = mutableListOf<Tagged>()
        // sortedByDescending treats a null creation date as smallest, so undated payments come
        // last.
        payments
            .sortedByDescending { it.creationDate }
            .forEach { payment ->
                // Payments with a missing or unhandled status are left out of the history
                when (payment.status) {
                    "INITIATED" -> Pair(HistoricalOrderStatusModel.Success(
                        res.getString(R.string.historical_order_status_success)
                    ), payment)
                    "REJECTED_BY_BANK",
                    "ERROR",
                    "REJECTED",
                    "UNKNOWN",
                    "CONNECTION_FAILED" -> Pair(HistoricalOrderStatusModel.Fail(
                        res.getString(R.string.historical_order_status_fail)
                    ), payment)
                    else -> return@forEach
                }.let { (status, payment) ->
                    val dateText = payment.creationDate?.let {
                        // A payment without a creation date gets an empty date text, so all
                        // undated payments share one header with empty text.
                        SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
                    } ?: ""
                    // Headers are compared by the formatted French text itself. Since sorting
                    // keeps same-day payments adjacent, each day gets one header.
                    if (oldDate == null || oldDate != dateText) {
                        oldDate = dateText
                        challengeStates.add(
                            HistoricalDateModel(
                                date = dateText
                            )
                        )
                    }

                    // source prefers the account name over its IBAN, and destination the
                    // beneficiary name over its IBAN. When both are null or blank, the holder
                    // hides the source/destination block. A missing referenceId becomes an empty
                    // string.
                    challengeStates.add(
                        HistoricalOrderModel(
                            amount = FinancialValue(
                                value = payment.amount,
                                context = AmountContext.Payment
                            ).toString(),
                            label = payment.label,
                            source = payment.sourceAccountInfo?.name ?: payment.sourceAccountInfo?.iban,
                            destination = payment.beneficiaryInfo?.name
                                ?: payment.beneficiaryInfo?.iban,
                            reference = payment.referenceId.orEmpty(),
                            status = status
                        )
                    )
                }
            }

        // The loader row ends the list even when no payment is kept.
        challengeStates.add(HistoricalLoaderModel())
        return challengeStates
    }
}
