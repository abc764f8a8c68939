/*
 * Holds one payment record that Gson reads from and writes to JSON, with most properties bound to
 * snake_case keys through @SerializedName. Source, destination and beneficiary details nest as
 * PaymentAccountInfo objects, and errorReasons carries a list of StatusReason.
 */
package com.pelnenex.domain.payment

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.ReplaceWith

/**
 * Every parameter has a default, so Payment() builds an empty record. id, sourceAccountId,
 * connectionId and label start as empty strings, not null. currency defaults to "EUR", status to
 * "UNKNOWN" and errorReasons to an empty list. creationDate takes the time of construction. The
 * deprecated statusReason keeps the camelCase key "statusReason".
 */
data class Payment(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("creation_date")
    var creationDate: Date = Date(),
    @SerializedName("aspsp_id")
    var aspspId: String? = null,
    @SerializedName("reference_id")
    var referenceId: String? = null,
    @SerializedName("source_account_id")
    var sourceAccountId: String = "",
    @SerializedName("source_account_info")
    var sourceAccountInfo: PaymentAccountInfo? = null,
    @SerializedName("destination_account_id")
    var destinationAccountId: String? = null,
    @SerializedName("destination_account_info")
    var destinationAccountInfo: PaymentAccountInfo? = null,
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("currency")
    var currency: String = "EUR",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("status")
    var status: String? = "UNKNOWN",
    @Deprecated("Use status_reasons instead", ReplaceWith("status_reasons"))
    @SerializedName("statusReason")
    var statusReason: String? = "",
    @SerializedName("error_reasons")
    var errorReasons: List<StatusReason>? = emptyList(),
    @SerializedName("bank_message")
    var bankMessage: String? = null,
    @SerializedName("connection_id")
    var connectionId: String = "",
    @SerializedName("beneficiary_id")
    var beneficiaryId: String? = null,
    @SerializedName("beneficiary_info")
    var beneficiaryInfo: PaymentAccountInfo? = null,
)
