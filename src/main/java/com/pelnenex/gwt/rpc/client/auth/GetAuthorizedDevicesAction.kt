package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Action to know which devices are authorized on a user's account.
 */
@JsonAction
@GwtAction
class GetAuthorizedDevicesAction : AbstractSecuredAction<GetAuthorizedDevicesResult>()
