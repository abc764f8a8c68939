/*
 * Carries a request body whose JSON keys come from the SerializedName annotations; unlike the
 * beneficiary classes, no field has Expose.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Only redirectUrl is required; all other fields default to null, and Gson omits null fields
 * unless serializeNulls is enabled. The payerSepa property maps to the payer key.
 */
data class CreateAliasOrderBody(
        @SerializedName("user_reference") var userReference: String? = null,
        @SerializedName("bic") var bic: String? = null,
        @SerializedName("instant_payment") var instantPaymentType: InstantPaymentType? = null,
        @SerializedName("sensitive_data") var sensitiveData: SensitiveData? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("start_date") var startDate: Date? = null,
        @SerializedName("start_date_processing_direction") var startDateProcessingDirection: DateUpdateDirection? = null,
        @SerializedName("frequency") var frequency: Frequency? = null,
        @SerializedName("end_date") var endDate: Date? = null,
        @SerializedName("payer")
        var payerSepa: PayerSepa? = null,
        @SerializedName("redirect_url") var redirectUrl: String,
        @SerializedName("instructions")
        var instructions: List<InstructionAlias>? = null
)
