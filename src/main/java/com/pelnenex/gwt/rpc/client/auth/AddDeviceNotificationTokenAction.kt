/*
 * Secured action carrying a device ID and notification token, both size-checked via
 * AssertStringSize; the device ID may not be null, and the token is checked without trimming.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Action used to add a notification token for a specified device
 */
@GwtAction
@JsonAction
class AddDeviceNotificationTokenAction(
    @field:AssertStringSize(nullable = false) var deviceId: String?,
    @field:AssertStringSize(trimWhenAsserting = false) var notificationToken: String?
) : AbstractSecuredAction<AddDeviceNotificationTokenResult>() {

    /**
     * The iOS flags start null and have private setters, and nothing here assigns them.
     */
    var iosAlert: Boolean? = null
        private set
    var iosBadge: Boolean? = null
        private set
    var iosSound: Boolean? = null
        private set
}
