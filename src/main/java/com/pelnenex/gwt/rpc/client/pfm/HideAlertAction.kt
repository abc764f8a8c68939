/*
 * Asks the server to hide alerts, named by string ids; the typed parent ties this request to the
 * empty HideAlertResult reply.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import java.util.ArrayList

@GwtAction
@JsonAction
class HideAlertAction(

    @SerializedName("alertIds")
    var alertIds: ArrayList<String>,

    ) : AbstractSecuredAction<HideAlertResult>()
