/*
 * Declares a secured action with no fields, marked for JSON dispatch, whose reply is
 * CheckFIAuthenticationSessionResult.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.JsonAction

@JsonAction
class CheckFIAuthenticationSessionAction : AbstractSecuredAction<CheckFIAuthenticationSessionResult>()
