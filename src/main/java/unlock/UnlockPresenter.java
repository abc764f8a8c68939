/*
 * Presenter for the unlock screen that reacts to EventBus events and casts its view to
 * UnlockActivity. A too-many-retries event, handled on the main thread, finishes the activity with
 * result 6041; before that it logs the session out for a pin violation unless the activity was
 * opened from the main app. An auth-success event, handled on a background thread, resumes the
 * session's queue and sends a CheckSessionAction through the injected API, with an ActionCallback
 * bound to the session and activity.
 */
package unlock;

import android.content.Intent;

import app.api.errors.ApiErrorBase;
import app.helpers.ActionCallback;
import app.helpers.MainApplication;
import app.launch.AppUtils;

import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity;
import com.pelnenex.gwt.rpc.client.auth.CheckSessionAction;

import app.injection.FeatureComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.AuthSuccessEvent;
import pin.TooManyRetriesEvent;

import com.pelnenex.api.v1.ApiInterface;

public final class UnlockPresenter extends BasePresenter {
    public Session session;

    public UnlockPresenter(BaseView baseView) {
        super(baseView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiErrorBase event) {
        ((UnlockActivity) ((UnlockView) this.view)).getClass();
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tooManyInvalidRetriesPin(TooManyRetriesEvent event) {
        UnlockActivity unlockActivity = (UnlockActivity) ((UnlockView) this.view);
        if (!unlockActivity.openedFromMainApp) {
            MainApplication application = MainApplication.getInstance();
            unlockActivity.presenter.session.logoutPinViolated(AppUtils.getUiCallbacks());
        }
        // The result and finish run whether or not the logout branch ran.
        unlockActivity.setResult(6041, new Intent());
        unlockActivity.finish();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void validPinEntered(AuthSuccessEvent event) {
        UnlockActivity unlockActivity = (UnlockActivity) ((UnlockView) this.view);
        Session session = unlockActivity.presenter.session;
        session.getQueue().resume();
        ApiInterface api = ((FeatureComponent) AppUtils.getAppComponent()).api();
        CheckSessionAction action = new CheckSessionAction();
        // enqueue is asynchronous, so this handler returns before the session check completes and
        // the callback handles the outcome.
        api.send(action).enqueue((retrofit2.Callback) new ActionCallback(0, session, unlockActivity));
    }
}
