/*
 * Store operations: a data Flow, plus Continuation-based read, reset, transaction and update
 * calls, the last two taking Kotlin function objects.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import flow.Flow;

public interface StoreCore {
    Flow getDataStore();

    Object readData(Continuation continuation);

    Object reset(Continuation continuation);

    Object runTransaction(Function2 function2, Continuation continuation);

    Object updateSafely(Function1 function1, Continuation continuation);
}
