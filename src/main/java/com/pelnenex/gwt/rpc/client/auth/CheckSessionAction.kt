/*
 * Declares a secured action with no fields, marked for both GWT and JSON dispatch, whose reply is
 * CheckSessionResult.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class CheckSessionAction : AbstractSecuredAction<CheckSessionResult>()
