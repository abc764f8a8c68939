/*
 * Extends ResourceWriter with a write taking data and a Kotlin Continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface DataWriter extends ResourceWriter {
    Object write(Object data, Continuation continuation);
}
