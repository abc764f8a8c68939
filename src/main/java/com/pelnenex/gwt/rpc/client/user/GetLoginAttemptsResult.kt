/*
 * Reply to a GetLoginAttemptsAction. It carries the attempts under the JSON name "loginAttempts",
 * and the list itself may be null.
 */
package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.user.LoginAttempt
import java.util.ArrayList

data class GetLoginAttemptsResult(
    @SerializedName("loginAttempts") var loginAttempts: ArrayList<LoginAttempt>?
) : AbstractSecuredResult()
