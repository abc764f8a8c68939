/*
 * Describes a request to de-authorize a device while no user is logged in, carrying a device id, a
 * token and app info, marked for JSON dispatch only. Private setters fix all three values once
 * they are set.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo

@JsonAction
class DeAuthorizeDeviceNotLoggedInAction : AbstractSecuredAction<DeAuthorizeDeviceNotLoggedInResult> {

    /**
     * The annotations on deviceId and token disallow null and empty values, and the check does not
     * trim them first.
     */
    @AssertStringSize(voidable = false, trimWhenAsserting = false, nullable = false)
    var deviceId: String? = null
        private set

    @AssertStringSize(voidable = false, trimWhenAsserting = false, nullable = false)
    var token: String? = null
        private set

    /**
     * appInfo has no validation annotation, so it may be null.
     */
    var appInfo: AppInfo? = null
        private set

    /**
     * Leaves every field null and cannot be called from outside the class.
     */
    private constructor()

    constructor(deviceId: String?, token: String?, appInfo: AppInfo?) {
        this.deviceId = deviceId
        this.token = token
        this.appInfo = appInfo
    }
}
