/*
 * Turns a DataStore CorruptionException into an Object result through handle.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler {
    Object handle(CorruptionException exception);
}
