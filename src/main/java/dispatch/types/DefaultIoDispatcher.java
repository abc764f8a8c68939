/*
 * Executor-facing IO dispatcher. It sends every dispatch, including plain execute calls, to one
 * parallelism-limited view of IoDispatcher built at class load, so that cap applies to all work
 * sent through it. Closing it always throws.
 */
package dispatch.types;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import coroutines.Runtimes;
import coroutines.SystemProperties;

import dispatchers.DispatcherBase;
import dispatchers.ExecutorDispatcherBase;

public final class DefaultIoDispatcher extends ExecutorDispatcherBase implements Executor {
    public static final DefaultIoDispatcher Instance = new DefaultIoDispatcher();
    // Parallelism comes from a system property, defaulting to at least 64 or the processor count
    public static final DispatcherBase dispatcher = IoDispatcher.Instance.limitedParallelism(
            SystemProperties.systemProp("kotlinx.coroutines.io.parallelism",
                    RangesKt.coerceAtLeast(64, Runtimes.AVAILABLE_PROCESSORS), 0, 0, 12), null);

    @Override
    public final void close() {
        // close throws IllegalStateException, so callers must not shut this dispatcher down.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // execute has no coroutine context of its own, so it passes the empty one.
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }
}
