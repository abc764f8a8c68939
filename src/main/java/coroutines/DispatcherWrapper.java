/*
 * Wraps a dispatcher under a fixed name: dispatch and isDispatchNeeded go to the wrapped
 * dispatcher, delays go to it when it also implements DelayScheduler and otherwise to
 * FallbackDelay.INSTANCE, and toString returns the name.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

import async.DelayScheduler;
import async.ExtendedDispatcher;
import async.FallbackDelay;
import async.ResumeHandle;

public final class DispatcherWrapper extends ExtendedDispatcher implements DelayScheduler {
    public final DelayScheduler delegate;
    public final ExtendedDispatcher inner;
    public final String name;

    public DispatcherWrapper(ExtendedDispatcher dispatcher, String str) {
        DelayScheduler it;
        if (!(dispatcher instanceof DelayScheduler)) {
            it = null;
        } else {
            it = (DelayScheduler) dispatcher;
        }
        // The delay target is chosen once here and never changes afterwards.
        this.delegate = it != null ? it : FallbackDelay.INSTANCE;
        this.inner = dispatcher;
        this.name = str;
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, ResumeHandle continuation) {
        this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.inner.dispatch(context, block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return this.inner.isDispatchNeeded(context);
    }
}
