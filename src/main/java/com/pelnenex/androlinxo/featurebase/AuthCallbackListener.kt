package com.pelnenex.androlinxo.featurebase

import app.helpers.LoginDeviceHolder
import app.launch.AppUtils
import app.listener.DeviceCallback
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo
import java.util.ArrayList

/**
 * Hears how the device login that follows an invalid session ends (ActionReceiver, on
 * ACTION_INVALID_SESSION): when the server refuses the device or asks for a logout, the session
 * is logged out and the screen in front goes back to the login process; a login that succeeds,
 * asks for terms or fails on the network leaves things as they are.
 */
class AuthCallbackListener(private val session: Session) : DeviceCallback {

    override fun onAuthStatus(authStatus: AuthStatus?) {
        session.logout(AppUtils.getUiCallbacks())
    }

    override fun onAppInfo(appInfo: AppInfo?, holder: LoginDeviceHolder?) {
    }

    override fun onDismissed() {
    }

    override fun onAccountsLoaded(arrayList: ArrayList<*>?) {
    }

    override fun onRetry() {
    }

    override fun onItemsLoaded(arrayList: ArrayList<*>?) {
        session.logout(AppUtils.getUiCallbacks())
    }
}
