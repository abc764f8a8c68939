/*
 * Callback interface with six hooks: auth status, app info with its LoginDeviceHolder, dismissal,
 * retry, and raw ArrayList results for accounts and for items.
 */
package app.listener;

import app.helpers.LoginDeviceHolder;

import com.pelnenex.data.shared.client.auth.AuthStatus;
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo;

import java.util.ArrayList;

public interface DeviceCallback {
    void onAuthStatus(AuthStatus authStatus);

    void onAppInfo(AppInfo appInfo, LoginDeviceHolder holder);

    void onDismissed();

    void onAccountsLoaded(ArrayList arrayList);

    void onRetry();

    void onItemsLoaded(ArrayList arrayList);
}
