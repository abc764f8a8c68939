/*
 * Pairs an optional payer with an optional provider list, read from the payer and providers keys.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class ProviderSearch(
        @SerializedName("payer")
        var payerSepa: PayerSepa?,
        @SerializedName("providers")
        var providers: List<PaymentProvider>?
)
