/*
 * Groups SEPA payers under one payment provider; the payer list starts empty and is mutable, and
 * equality and hashing cover both provider and payers.
 */
package sepa

import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentProvider

public class ProviderSepa(val paymentProvider: PaymentProvider) {
    val payers: MutableList<PayerSepa> = arrayListOf<PayerSepa>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderSepa) return false

        if (paymentProvider != other.paymentProvider) return false
        // Payers are compared as ordered lists, and adding a payer changes hashCode, so an
        // instance mutated after being stored as a hash key is filed under a stale hash.
        if (payers != other.payers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentProvider.hashCode()
        result = 31 * result + payers.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProviderSepa(paymentProvider=$paymentProvider, payers=$payers)"
    }
}
