package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo

import net.customware.gwt.dispatch.shared.Action

/**
 * Authorizes this device for the user's login and password; answered with the device token and
 * the profile (AuthorizeDeviceResult). requestId is a fresh random id for each request.
 */
@JsonAction
class AuthorizeDeviceAction(
        val deviceType: String?,
        val deviceName: String?,
        val deviceId: String?,
        val login: String?,
        val password: String?,
        val requestId: String?,
        val appInfo: AppInfo?
) : Action<AuthorizeDeviceResult>
