package app.helpers;

import app.listener.DeviceCallback;

import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult;

/**
 * Immutable bundle of session, device callback and login-device result, all fixed at construction.
 */
public final class LoginDeviceHolder {
    public final DeviceCallback callback;
    public final LoginDeviceResult result;
    public final Session session;

    public LoginDeviceHolder(Session session2, DeviceCallback callback2, LoginDeviceResult result2) {
        this.result = result2;
        this.session = session2;
        this.callback = callback2;
    }
}
