package com.pelnenex.api.v1.core;

/**
 * Lets callers pause and resume dispatching and resend drained work.
 */
public interface DispatcherInterface {


    // Resend all the runnables that were drained
    void resendDrainedRunnables();

    //Resume the dispatcher
    void resume();

    // pause the executor
    void pauseExecutor();

    // resume the executor
    void resumeExecutor();
}
