package model;

import com.pelnenex.api.v1.core.ApiCallback;
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenAction;
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenResult;

import configapi.ConfigApi;

/**
 * Registers the device's push-notification token with the server. The api field is null until
 * assigned.
 */
public final class FirebaseRepository implements FirebaseRepositoryInterface {
    public ConfigApi api;

    public void registerNotificationToken(String deviceId, String token, ApiCallback<AddDeviceNotificationTokenResult> callback) {
        api.api.send(new AddDeviceNotificationTokenAction(deviceId, token)).enqueue(callback);
    }
}
