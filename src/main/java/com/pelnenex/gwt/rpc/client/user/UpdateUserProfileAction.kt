/*
 * Wraps a UserProfileInfo as a secured action answered by UpdateUserProfileResult. Unlike the
 * other actions here, its no-argument constructor is public, which leaves userProfileInfo null
 * until the other constructor sets it.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo

@GwtAction
@JsonAction
class UpdateUserProfileAction @Suppress("unused") constructor() : AbstractSecuredAction<UpdateUserProfileResult>() {

    var userProfileInfo: UserProfileInfo? = null
        private set

    constructor(userProfileInfo: UserProfileInfo?) : this() {
        this.userProfileInfo = userProfileInfo
    }

}
