/*
 * Adapts an ApiEventPolling to RxJava's error and completion callbacks: accept forwards a stream
 * error to handlePollingError, which logs it and may schedule a restart, and run forwards
 * completion to onPollingRun.
 */
package com.pelnenex.api.v1.polling;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class PollingCallbacks implements Consumer<Throwable>, Action {

    public final ApiEventPolling target;

    /**
     * Forwards polling errors and completion to the given {@link ApiEventPolling}.
     */
    public PollingCallbacks(final ApiEventPolling target) {
        this.target = target;
    }

    @Override
    public final void accept(final Throwable error) throws Exception {
        target.handlePollingError(error);
    }

    @Override
    public final void run() throws Exception {
        target.onPollingRun();
    }

}
