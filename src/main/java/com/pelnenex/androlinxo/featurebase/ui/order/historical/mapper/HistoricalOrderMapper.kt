/*
 * Turns payment orders into the flat row list of the order history. Orders with a creation date
 * are sorted newest first. Those whose resolved status is success, rejected or in progress become
 * order rows, with a date header before the first row of each day. A loader row always ends the
 * list. map keeps no state between calls, because oldDate and the result list are local to each
 * call.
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
import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentOrder
import orderstatus.OrderStatusCode
import app.status.OrderStatusResolver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoricalOrderMapper {
    @Suppress("ReturnCount")
    fun map(
        orders: List<PaymentOrder>,
        getOrderState: OrderStatusResolver,
        res: ResourceProvider
    ): List<Tagged> {
        // Holds the day of the last header, and is null until the first kept order, which
        // therefore always gets a header.
        var oldDate: Date? = null
        val challengeStates = mutableListOf<Tagged>()
        // Orders without a creationDate are dropped before sorting. Orders whose instructions are
        // null are skipped, and a kept order's row uses its first instruction.
        orders
            .filter { it.creationDate != null }
            .sortedByDescending { it.creationDate }
            .forEach { order ->
                order.instructions?.get(0)?.let { instruction ->
                    // Orders in any other state are left out of the history
                    val statusModel = when (getOrderState.resolve(order)) {
                        // Resolved codes map to status models with localized labels: SUCCESS to
                        // Success, REJECTED to Fail, and IN_PROGRESS to InProgress.
                        OrderStatusCode.SUCCESS -> HistoricalOrderStatusModel.Success(res.getString(R.string.historical_order_status_success))
                        OrderStatusCode.REJECTED -> HistoricalOrderStatusModel.Fail(res.getString(R.string.historical_order_status_fail))
                        OrderStatusCode.IN_PROGRESS -> HistoricalOrderStatusModel.InProgress(res.getString(R.string.historical_order_status_in_progress))
                        else -> return@forEach
                    }

                    // A header is added whenever the creation day differs from the previous kept
                    // order's. Sorting makes equal days adjacent, so each distinct day gets one
                    // header, and skipped orders never move oldDate.
                    if (oldDate == null || String.format("%tF", oldDate) != String.format("%tF", order.creationDate)) {
                        // Days are compared as %tF year-month-day strings, so orders at different
                        // times on the same day share one header.
                        oldDate = order.creationDate
                        challengeStates.add(
                            HistoricalDateModel(
                                date = if (oldDate != null) {
                                    // The header text uses a French long pattern: day number, full
                                    // month name, then year.
                                    SimpleDateFormat(
                                        "d MMMM yyyy",
                                        Locale.FRENCH
                                    ).format(oldDate)
                                } else {
                                    ""
                                }
                            )
                        )
                    }

                    // The amount is formatted through FinancialValue with the payment context.
                    // source is the payer's IBAN only for a PayerSepa payer, otherwise null.
                    // destination is the name of a SEPA or alias beneficiary, otherwise an empty
                    // string, so the holder still shows the block.
                    challengeStates.add(
                        HistoricalOrderModel(
                            amount = FinancialValue(
                                value = instruction.amount.toDouble(),
                                context = AmountContext.Payment
                            ).toString(),
                            label = instruction.label,
                            source = (order.payer as? PayerSepa)?.iban,
                            destination = when (val beneficiary = instruction.beneficiary) {
                                is Beneficiary.BeneficiarySepa -> beneficiary.name
                                is Beneficiary.BeneficiaryAlias -> beneficiary.name
                                else -> ""
                            },
                            reference = order.id,
                            status = statusModel
                        )
                    )
                }
            }

        // This is appended even when no order is kept, so empty input yields a list holding only
        // the loader row.
        challengeStates.add(HistoricalLoaderModel())
        return challengeStates
    }
}
