package app.purchase.data

import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.gwt.rpc.client.dto.user.PaymentInfo

/**
 * A partner offer to activate with the server: its reference, where the deal comes from and the
 * (free) payment recorded for it.
 */
data class ActivateWrapper(val reference: String, val dealSource: DealSource, val paymentInfo: PaymentInfo)
