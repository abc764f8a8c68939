/*
 * Pause, resume and status operations for the API dispatcher, plus access to the OkHttp Dispatcher
 * it wraps.
 */
package com.pelnenex.api.v1.core;

import okhttp3.Dispatcher;

public interface ApiDispatcherInterface extends DispatcherInterface {
    boolean isExecutorPause();

    boolean isPaused();

    void pause();

    @Override
    void pauseExecutor();

    @Override
    void resume();

    @Override
    void resumeExecutor();

    Dispatcher getDispatcher();
}
