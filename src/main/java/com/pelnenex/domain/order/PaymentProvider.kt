/*
 * Holds one payment provider as Gson reads it from JSON, each field bound to the snake_case key in
 * its annotation, and derives whether the provider supports Android app-to-app.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class PaymentProvider(
        @SerializedName("bic")
        var bic: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("branch_name")
        var branchName: String?,
        @SerializedName("country_code")
        var countryCodes: List<String>,
        @SerializedName("logo_url")
        var logoUrl: String,
        @SerializedName("payment_capabilities")
        var paymentCapabilities: List<PaymentCapabilities>,
        @SerializedName("app_to_app_support")
        var appToAppSupport: List<AppToAppSupport>?,
        @SerializedName("base_url")
        var baseUrl: String,
        @SerializedName("max_start_date_delay")
        var maxStartDateDelay: Int?
) {
        /**
         * Yields null, not false, when appToAppSupport is null; otherwise true only if the list
         * contains ANDROID, so an empty list gives false.
         */
        val isAppToAppEnabled get() = appToAppSupport?.any { it == AppToAppSupport.ANDROID}
}
