package order

import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.InstantPaymentType
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentProvider
import java.util.UUID

/**
 * The payment order being built through the order screens (amount, then source account and its
 * provider, then beneficiary and label), and once sent, the id the payments API gave it. The uuid
 * comes back in the bank's redirect link to find it again.
 */
class Order(var amount: String?) {
    val uuid: UUID = UUID.randomUUID()
    var orderId: String? = null
    var label: String? = null
    var payerSepa: PayerSepa? = null
    var payerName: String? = null
    var paymentProvider: PaymentProvider? = null
    var sourceBankConnectionId: String? = null
    var isInstantPaymentEnabled: Boolean? = null
    var instantPaymentType: InstantPaymentType? = null
    var beneficiary: Beneficiary? = null
    var destinationBankConnectionId: String? = null
}
