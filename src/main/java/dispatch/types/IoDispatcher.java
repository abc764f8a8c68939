/*
 * IO dispatcher that ignores the context and submits each runnable to the shared Dispatcher2
 * scheduler with the first flag true.
 */
package dispatch.types;

import kotlin.coroutines.CoroutineContext;

import dispatchers.CoroutineLauncher;
import dispatchers.DispatcherBase;

import coroutines.DispatcherWrapper;

public final class IoDispatcher extends DispatcherBase {
    public static final IoDispatcher Instance = new IoDispatcher();

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        Dispatcher2.Instance.scheduler.submit(runnable, true, false);
    }

    @Override
    public final DispatcherBase limitedParallelism(int i, String str) {
        CoroutineLauncher.checkParallelism(i);
        // A request at or above MAX_PARALLELISM gets no limiting layer. The result is this
        // dispatcher, or a named wrapper when a name is given. Smaller requests go to the base
        // implementation.
        if (i >= ActivityPresenter.MAX_PARALLELISM) {
            return str != null ? new DispatcherWrapper(this, str) : this;
        }
        return super.limitedParallelism(i, str);
    }
}
