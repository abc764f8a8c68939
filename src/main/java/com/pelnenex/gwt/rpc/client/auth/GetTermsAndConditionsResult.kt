package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

/**
 * url is nullable and is null when the response carries no url field.
 */
data class GetTermsAndConditionsResult(
        /**
         * The url of the web page containing the Terms and Conditions.
         */
        @SerializedName("url")
        var url: String?
) : AbstractSecuredResult() {
    override fun toString(): String = "${javaClass.simpleName}(url=$url)"
}
