/*
 * Carries the outcome of EmailFriendAction as a nullable EmailFriendStatus under the JSON key
 * "status".
 */
package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class EmailFriendResult(

        @SerializedName("status")
        var status: EmailFriendStatus?

) : AbstractSecuredResult()
