/*
 * Describes a payment order as Gson maps it to and from JSON, with each property bound to the
 * snake_case key given in its SerializedName. The Expose markers only matter when Gson is built
 * with excludeFieldsWithoutExposeAnnotation; in that setup every property here is written and
 * read, except instructions.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id, orderStatus and redirectUrl must be passed to the constructor, and the rest default to
 * null. Because instructions has no SerializedName, it is written under its own field name, and
 * deserialize = false keeps it from ever being read from JSON.
 */
data class PaymentOrder(
    @Expose
    @SerializedName(value = "id") var id: String,

    @Expose
    @SerializedName(value = "user_reference") var userReference: String? = null,

    @Expose
    @SerializedName(value = "bic") var bic: String? = null,

    @Expose
    @SerializedName(value = "instant_payment") var instantPaymentType: InstantPaymentType? = null,

    @Expose
    @SerializedName(value = "sensitive_data") var sensitiveData: SensitiveData? = null,

    @Expose
    @SerializedName(value = "email") var email: String? = null,

    @Expose
    @SerializedName(value = "start_date") var startDate: Date? = null,

    @Expose
    @SerializedName(value = "start_date_processing_direction") var startDateProcessingDirection: DateUpdateDirection? = null,

    @Expose
    @SerializedName(value = "frequency") var frequency: Frequency? = null,

    @Expose
    @SerializedName(value = "end_date") var endDate: Date? = null,

    @Expose
    @SerializedName(value = "order_status") var orderStatus: OrderStatus,

    @Expose
    @SerializedName(value = "payer") var payer: Payer? = null,

    @Expose
    @SerializedName(value = "creation_date") var creationDate: Date? = null,

    @Expose
    @SerializedName(value = "auth_url") var authUrl: String? = null,

    @Expose
    @SerializedName(value = "redirect_url") var redirectUrl: String,

    @Expose
    @SerializedName(value = "selected_capability") var selected_capability: PaymentCapabilities? = null,

    @Expose(deserialize = false)
    var instructions: List<Instruction>? = null,

    @Expose
    @SerializedName(value = "history") var history: List<OrderItemHistory>? = null
)
