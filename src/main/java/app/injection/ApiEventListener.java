/*
 * Bridges Api listener callbacks onto the default EventBus: an ApiException is logged and posted
 * inside a new V1ErrorHolder, and a start is logged and posted as an ApiStartedEvent.
 */
package app.injection;

import com.pelnenex.api.v1.Api;
import com.pelnenex.api.v1.core.ApiException;

import app.api.errors.ApiStartedEvent;
import app.api.errors.V1ErrorHolder;
import logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

public final class ApiEventListener implements Api.ApiListener {
    @Override
    public final void onException(ApiException apiException) {
        AppLogger.INSTANCE.error(apiException, "api exception ");
        EventBus eventBus = EventBus.getDefault();
        V1ErrorHolder errorHolder = new V1ErrorHolder();
        errorHolder.exception = apiException;
        eventBus.post(errorHolder);
    }

    @Override
    public final void onStarted() {
        AppLogger.INSTANCE.info("api started");
        // Posted sticky, so subscribers that register after the start still receive the last
        // ApiStartedEvent.
        EventBus.getDefault().postSticky(new ApiStartedEvent());
    }
}
