/*
 * Wraps one immutable long value; the class also holds a static NativeSharedCounter shared by
 * every instance.
 */
package datastore;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterValue {
    public static final NativeSharedCounter sharedCounter = new NativeSharedCounter();
    public final long value;

    public CounterValue(long value) {
        this.value = value;
    }
}
