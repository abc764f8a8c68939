/*
 * Thread pool whose workers can be held back: while paused, each worker about to start a task
 * waits in beforeExecute until resume is called. pause and resume change a volatile flag under a
 * lock, and resume wakes every waiting worker through the shared condition. Tasks already running
 * are not stopped, and new submissions still queue while paused.
 */
package com.pelnenex.api.v1.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ApiThreadPoolExecutor extends ThreadPoolExecutor {

    private static final String LOG_TAG = "ApiThreadPoolExecutor";

    private volatile boolean isPaused;
    private ReentrantLock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();
    private ApiLogger logger;

    public ApiThreadPoolExecutor(int corePoolSize,
                                        int maximumPoolSize,
                                        long keepAliveTime,
                                        TimeUnit unit,
                                        BlockingQueue<Runnable> workQueue, ApiLogger logger) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.logger = logger;
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        logger.log(LOG_TAG, "API - beforeExecute " + t.getName());
        logger.log(LOG_TAG, "API - beforeExecute " + r.toString());
        logger.log(LOG_TAG, "API - queue " + getQueue().size());
        // The lock must be held to await on the condition that resume signals.
        lock.lock();
        try {
            while (isPaused) condition.await();
        } catch (InterruptedException ie) {
            // An interrupt ends the wait and sets the flag again on the worker. The task then runs
            // even if the pool is still paused.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }

    public void pause() {
        logger.log(LOG_TAG, "API - pause");
        lock.lock();
        try {
            isPaused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        logger.log(LOG_TAG, "API - resume");
        lock.lock();
        try {
            isPaused = false;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Read without the lock; the volatile flag makes the latest pause or resume visible.
     */
    public boolean isPaused() {
        return isPaused;
    }

    public boolean isRunning() {
        return !isPaused;
    }
}
