/*
 * Reports whether a support request succeeded, under the JSON name status; the status may be null.
 */
package com.pelnenex.gwt.rpc.client.usersupport

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class ContactSupportResult(
        @field:SerializedName("status")
        var status: ContactSupportStatus?
) : AbstractSecuredResult()
