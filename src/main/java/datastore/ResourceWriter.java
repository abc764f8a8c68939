/*
 * Adds a Continuation-based flush to the close method of CloseableResource.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface ResourceWriter extends CloseableResource {
    Object flush(Continuation continuation);
}
