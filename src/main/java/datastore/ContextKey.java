/*
 * Provides one shared coroutine-context key object through the INSTANCE field.
 */
package datastore;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
    public static final ContextKey INSTANCE = new ContextKey();
}
