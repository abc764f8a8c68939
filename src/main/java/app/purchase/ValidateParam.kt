/*
 * Bundles purchase properties, a reference, a deal source, the initial payment and an optional
 * purchase token, and its toString prints each on its own line.
 */
package app.purchase

import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.data.shared.client.subscriptions.PurchaseProperties
import com.pelnenex.gwt.rpc.client.dto.user.PaymentInfo
import java.util.HashMap

/**
 * purchaseProperties and purchaseToken may be null, and toString then prints null for them.
 */
data class ValidateParam(
    val purchaseProperties: HashMap<PurchaseProperties, String>?,
    val reference: String,
    val dealSource: DealSource,
    val initialPayment: PaymentInfo,
    val purchaseToken: String?
) {
    override fun toString(): String {
        return "ValidateParam{\npurchaseProperties=$purchaseProperties\n, reference=$reference\n, dealSource=$dealSource\n, initialPayment=$initialPayment\n, purchaseToken=$purchaseToken\n}"
    }
}
