/*
 * Carries the answer to DeAuthorizeDeviceNotLoggedInAction as a nullable success flag under the
 * JSON key "success".
 */
package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class DeAuthorizeDeviceNotLoggedInResult(

        @SerializedName("success")
        var isSuccess: Boolean?) : AbstractSecuredResult()
