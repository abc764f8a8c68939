package app.valmebex;

import com.pelnenex.api.v1.core.ApiCallback;
import com.pelnenex.api.v1.core.ApiException;
import com.pelnenex.gwt.rpc.client.auth.GetAuthorizedDevicesResult;
import com.pelnenex.gwt.rpc.client.user.GetLoginAttemptsAction;
import com.pelnenex.gwt.rpc.client.user.GetLoginAttemptsResult;

import java.util.ArrayList;

import retrofit2.Callback;

/**
 * The connexion logs' two answers: kind 0 the user's authorized devices, after which the login
 * attempts are asked (all of them, newest first); kind 1 those attempts, after which
 * LoginLogsLoadTask (kind 0) groups them by day into the list. A failure ends the loading.
 */
public final class DeviceListCallback extends ApiCallback {
    public final AuthorizedDevicesPresenter presenter;
    public final int kind;

    public DeviceListCallback(AuthorizedDevicesPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 0) {
            GetAuthorizedDevicesResult devices = (GetAuthorizedDevicesResult) result;
            presenter.devices = devices == null || devices.getDevices() == null
                    ? new ArrayList() : new ArrayList(devices.getDevices());
            presenter.api.send(new GetLoginAttemptsAction(0, null)).enqueue((Callback) new DeviceListCallback(presenter, 1));
        } else {
            GetLoginAttemptsResult attempts = (GetLoginAttemptsResult) result;
            presenter.attempts = attempts == null || attempts.getLoginAttempts() == null
                    ? new ArrayList() : attempts.getLoginAttempts();
            new LoginLogsLoadTask(presenter).execute();
        }
    }

    @Override
    public void onException(ApiException exception) {
        ((ConnexionLogsView) AuthorizedDevicesPresenter.getFailureView(presenter)).onLoad(false);
    }
}
