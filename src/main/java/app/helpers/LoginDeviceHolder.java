/*
 * Immutable carrier that ties a session, a device callback and a login-device result together; all
 * three are set once in the constructor.
 */
package app.helpers;

import app.listener.DeviceCallback;

import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult;

public final class LoginDeviceHolder {
    public final DeviceCallback callback;
    public final LoginDeviceResult result;
    public final Session session;

    public LoginDeviceHolder(Session session, DeviceCallback callback, LoginDeviceResult result) {
        this.result = result;
        this.session = session;
        this.callback = callback;
    }
}
