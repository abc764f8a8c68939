/*
 * Scope holding a CoroutineContext fixed at construction, returned unchanged by
 * getCoroutineContext and shown as CoroutineScope(coroutineContext=...) by toString.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

import async.ContextOwner;

public final class ScopeImpl implements ContextOwner {
    public final CoroutineContext context;

    public ScopeImpl(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }
}
