package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

/**
 * Action result used for the accepting terms and conditions
 */
data class AcceptTermsAndConditionsResult(@SerializedName("error") var error: String?) :
    AbstractSecuredResult() {
    /**
     * Same text as the generated data class form, and sharedSecret is never included.
     */
    override fun toString(): String {
        return "AcceptTermsAndConditionsResult(error=$error)"
    }
}
