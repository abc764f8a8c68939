/*
 * Describes the JSON body for creating a payment order, with Gson annotations mapping each Kotlin
 * property to a snake_case key. Six properties have no default and must be given when it is built;
 * the rest default to null.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The Expose marks only take effect when Gson is built with excludeFieldsWithoutExposeAnnotation.
 * In that case beneficiary is read from incoming JSON but never written out, while every other
 * property goes both ways. Note that payerSepa uses the key payer.
 */
data class CreatePaymentOrderBody(
    @SerializedName("user_reference")
    @Expose
    var userReference: String,
    @SerializedName("bic")
    @Expose
    var bic: String? = null,
    @SerializedName("instant_payment")
    @Expose
    var instantPaymentType: InstantPaymentType? = null,
    @SerializedName("sensitive_data")
    @Expose
    var sensitiveData: SensitiveData? = null,
    @SerializedName("email")
    @Expose
    var email: String? = null,
    @SerializedName("start_date")
    @Expose
    var startDate: Date? = null,
    @SerializedName("start_date_processing_direction")
    @Expose
    var startDateProcessingDirection: DateUpdateDirection?= null,
    @SerializedName("frequency")
    @Expose
    var frequency: Frequency? = null,
    @SerializedName("end_date")
    @Expose
    var endDate: Date? = null,
    @SerializedName("payer")
    @Expose
    var payerSepa: PayerSepa? = null,
    @SerializedName("redirect_url")
    @Expose
    var redirectUrl: String,
    @SerializedName("amount")
    @Expose
    var amount: String,
    @SerializedName("currency")
    @Expose
    var currency: String,
    @Expose(serialize = false)
    @SerializedName("beneficiary")
    var beneficiary: Beneficiary,
    @SerializedName("label")
    @Expose
    var label: String)
