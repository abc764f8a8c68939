/*
 * Holds a context and two parallel arrays, segments and values, each of the length given at
 * construction, with every entry null at first.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

import async.Slot;

public final class SegmentArray {
    public final CoroutineContext context;
    public final Object[] segments;
    public final Slot[] values;

    public SegmentArray(CoroutineContext coroutineContext, int i) {
        this.context = coroutineContext;
        this.segments = new Object[i];
        this.values = new Slot[i];
    }
}
