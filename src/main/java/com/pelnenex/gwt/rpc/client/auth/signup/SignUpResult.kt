/*
 * Reply to SignUpAction: Gson maps status to "status" and the list of Field values to "fields";
 * either may be null.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import java.util.ArrayList

data class SignUpResult(
        @field:SerializedName("status")
        var status: SignUpStatus?,
        @field:SerializedName("fields")
        var fields: ArrayList<Field>?
) : AbstractSecuredResult()
