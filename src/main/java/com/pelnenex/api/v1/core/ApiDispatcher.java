/*
 * Wraps OkHttp's Dispatcher around a pausable thread pool so that API calls can be held back and
 * replayed later. pause() marks the dispatcher as paused, pauses the executor and moves every
 * queued task into drainedRunnables. resume() only unpauses, so resendDrainedRunnables() must be
 * called separately to put held tasks back on the queue. pauseExecutor() and resumeExecutor() act
 * on the executor alone and leave the paused flag and the drained list untouched, so isPaused()
 * and isExecutorPause() can disagree.
 */
package com.pelnenex.api.v1.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

public class ApiDispatcher implements DispatcherInterface, ApiDispatcherInterface {
    private static final String LOG_TAG = "ApiDispatcher";
    private List<Runnable> drainedRunnables;
    private ApiLogger logger;
    private Dispatcher dispatcher;
    private ApiThreadPoolExecutor executor;
    private Boolean pausingExecution;

    public ApiDispatcher(ApiLogger logger) {
        this.drainedRunnables = new ArrayList<>();
        this.pausingExecution = false;
        this.logger = logger;
        int nbProcessors = Runtime.getRuntime().availableProcessors();
        logger.log(LOG_TAG, "API - processor number " + nbProcessors);
        // The pool is built from the processor count, the limit 10, a 3-second time and a
        // LinkedBlockingQueue bounded to the processor count. That bound also caps how many
        // drained tasks resendDrainedRunnables can put back at once.
        executor = new ApiThreadPoolExecutor(
                nbProcessors, 10, 3, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(nbProcessors), logger);
        dispatcher = new Dispatcher(executor);
    }

    private void drainRunnable() {
        BlockingQueue<Runnable> queue = executor.getQueue();
        final ArrayList<Runnable> remaining = new ArrayList<>();
        queue.drainTo(remaining);

        // drainTo can leave elements behind in some queue types, so this loop removes the rest one
        // at a time. It skips any task a worker took in the meantime, since remove then returns
        // false.
        if (!queue.isEmpty()) {
            for (Runnable runnable : queue.toArray(new Runnable[0])) {
                if (queue.remove(runnable)) {
                    remaining.add(runnable);
                }
            }
        }

        // Tasks are appended rather than replaced, so tasks drained by an earlier pause and never
        // resent are kept.
        drainedRunnables.addAll(remaining);
        logger.log(LOG_TAG, "drainedRunnables number : " + drainedRunnables.size());
    }

    @Override
    public boolean isExecutorPause() {
        return executor.isPaused();
    }

    @Override
    public boolean isPaused() {
        return pausingExecution;
    }

    @Override
    public synchronized void pause() {
        if (!pausingExecution) {
            logger.log(LOG_TAG, "Pausing execution");
            pausingExecution = true;
            executor.pause();
            this.drainRunnable();
        }
    }

    @Override
    public void pauseExecutor() {
        executor.pause();
    }

    @Override
    public synchronized void resendDrainedRunnables() {
        logger.log(LOG_TAG, "resendDrainedRunnables number : " + drainedRunnables.size());
        Iterator<Runnable> iterator = drainedRunnables.iterator();
        while (iterator.hasNext()) {
            // Queued directly rather than executed, so no new threads are started. Tasks that do
            // not fit once the queue reaches its capacity stay drained for a later call.
            if (!executor.getQueue().offer(iterator.next())) {
                break;
            }
            // A task leaves the drained list only after a successful offer. For example, with
            // capacity 4, 3 tasks already queued and 5 drained, one task is put back and four stay
            // drained.
            iterator.remove();
        }
    }

    @Override
    public synchronized void resume() {
        logger.log(LOG_TAG, "Resume execution");
        if (pausingExecution) {
            pausingExecution = false;
            executor.resume();
        }
    }

    @Override
    public void resumeExecutor() {
        executor.resume();
    }

    @Override
    public Dispatcher getDispatcher() {
        return dispatcher;
    }

}
