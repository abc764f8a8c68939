/*
 * Exposes stored data as a Flow and applies updates through a Function2.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import flow.Flow;

public interface StoreApi {
    Flow getData();

    Object update(Function2 function2, Continuation continuation);
}
