/*
 * Describes a payer by IBAN with the SEPA schema by default; a Gson set to skip fields without
 * @Expose drops both provider names.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayerSepa(
    @SerializedName("schema")
    @Expose
    var schema: PaymentSchema = PaymentSchema.SEPA,

    @SerializedName("iban")
    @Expose
    var iban: String,

    var providerName: String? = null,

    var providerBranchName: String? = null
) : Payer()
