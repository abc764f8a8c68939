package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo

import net.customware.gwt.dispatch.shared.Action

/**
 * Action to retrieve all the information required at the login of a user
 * according to its profile : Permission de User profile information or
 * Deal information.
 */
@JsonAction
class LoginDeviceAction(
        token: String?,
        deviceId: String?,
        appInfo: AppInfo?
) : Action<LoginDeviceResult> {

    /**
     * No-argument constructor for frameworks that instantiate first and fill fields later; it
     * leaves every field null.
     */
    @SuppressWarnings("unused")
    private constructor() : this(null, null, null)

    /**
     * The token that authenticates the user.
     */
    @AssertStringSize(nullable = false, trimWhenAsserting = false, voidable = false)
    var token: String? = token
        /**
         * Setters are private, so values come only from the constructor or reflective
         * deserialization.
         */
        private set

    /**
     * The id of the current device.
     */
    @AssertStringSize(nullable = false, trimWhenAsserting = false, voidable = false)
    var deviceId: String? = deviceId
        private set

    /**
     * The app info of the application used by the user. It contains
     * information about the application used by the user.
     */
    var appInfo: AppInfo? = appInfo
        private set
}
