/*
 * Wraps Consent entries under the JSON key consents; the list defaults to empty but may still be
 * null.
 */
package com.pelnenex.domain.connection.putconsent

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PutConsentBody(
    @SerializedName("consents")
    var consents: List<Consent>? = ArrayList()
)
