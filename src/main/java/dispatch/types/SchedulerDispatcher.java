/*
 * Dispatcher that owns a SchedulerCore built from its constructor arguments. It ignores the
 * context and submits each dispatched runnable to that core with both flags false.
 */
package dispatch.types;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import dispatchers.ExecutorDispatcherBase;

public abstract class SchedulerDispatcher extends ExecutorDispatcherBase {
    public final SchedulerCore scheduler;

    public SchedulerDispatcher(String str, int i, int i2, long j) {
        this.scheduler = new SchedulerCore(str, i, i2, j);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        SchedulerCore schedulerCore = this.scheduler;
        AtomicLongFieldUpdater updater = SchedulerCore.STATE_UPDATER;
        schedulerCore.submit(runnable, false, false);
    }
}
