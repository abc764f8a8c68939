/*
 * Holds a payment order: a fixed amount string plus nullable, mutable payment details that are
 * filled in after construction. equals, hashCode and toString are written by hand over every
 * property, including a random UUID assigned at creation. Because that UUID differs for each
 * instance, two separately constructed orders with identical fields are practically never equal.
 */
package payment

import app.peltatix.AuthenticationMode
import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.InstantPaymentType
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentProvider
import java.util.UUID

class Order(
    val amount: String
) {
    /**
     * Random for each instance and immutable, so it stays constant while the other fields change.
     */
    val uuid: UUID = UUID.randomUUID()
    var id: String? = null
    var label: String? = null
    var paymentProvider: PaymentProvider? = null
    var payerSepa: PayerSepa? = null
    var payerName: String? = null
    var beneficiary: Beneficiary? = null
    var authenticationMode: AuthenticationMode? = null
    var sourceBankConnectionId: String? = null
    var destinationBankConnectionId: String? = null
    var isInstantPaymentEnabled: Boolean? = null
    var instantPaymentType: InstantPaymentType? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Order) return false
        // The uuid is compared first; since it differs between separately built instances, the
        // remaining comparisons rarely decide the result.
        return uuid == other.uuid &&
            amount == other.amount &&
            id == other.id &&
            label == other.label &&
            paymentProvider == other.paymentProvider &&
            payerSepa == other.payerSepa &&
            payerName == other.payerName &&
            beneficiary == other.beneficiary &&
            authenticationMode == other.authenticationMode &&
            sourceBankConnectionId == other.sourceBankConnectionId &&
            destinationBankConnectionId == other.destinationBankConnectionId &&
            isInstantPaymentEnabled == other.isInstantPaymentEnabled &&
            instantPaymentType == other.instantPaymentType
    }

    /**
     * Combines the same properties as equals, in the same order, with multiplier 31 and 0 for
     * nulls, so equal orders hash alike. Because it reads mutable vars, changing a field after the
     * order is stored as a HashSet element or HashMap key makes it unfindable there.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (paymentProvider?.hashCode() ?: 0)
        result = 31 * result + (payerSepa?.hashCode() ?: 0)
        result = 31 * result + (payerName?.hashCode() ?: 0)
        result = 31 * result + (beneficiary?.hashCode() ?: 0)
        result = 31 * result + (authenticationMode?.hashCode() ?: 0)
        result = 31 * result + (sourceBankConnectionId?.hashCode() ?: 0)
        result = 31 * result + (destinationBankConnectionId?.hashCode() ?: 0)
        result = 31 * result + (isInstantPaymentEnabled?.hashCode() ?: 0)
        result = 31 * result + (instantPaymentType?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property in the same order as equals and prints null fields as null.
     */
    override fun toString(): String =
        "Order(uuid=$uuid, amount=$amount, id=$id, label=$label, paymentProvider=$paymentProvider, " +
            "payerSepa=$payerSepa, payerName=$payerName, beneficiary=$beneficiary, " +
            "authenticationMode=$authenticationMode, sourceBankConnectionId=$sourceBankConnectionId, " +
            "destinationBankConnectionId=$destinationBankConnectionId, " +
            "isInstantPaymentEnabled=$isInstantPaymentEnabled, instantPaymentType=$instantPaymentType)"
}
