package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * An action to provide the current user information's
 */
@GwtAction
@JsonAction
class GetUserProfileAction : AbstractSecuredAction<GetUserProfileResult> {

    /**
     * No parameters; the profile returned is that of the current user.
     */
    constructor() : super()
}
