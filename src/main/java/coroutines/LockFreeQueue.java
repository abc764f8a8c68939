/*
 * Queue front end that keeps its current QueueCore, first made with capacity 8, in an atomically
 * updated field. Adding, removing and closing each act on the current core; when the core reports
 * it cannot serve the call, the field is moved to core.getNext() and the call is retried there.
 * size reads the current core's state word without locking, so under concurrent use it can already
 * be out of date.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new QueueCore(8, false);

    public final int size() {
        QueueCore queueCore = (QueueCore) UPDATER.get(this);
        // The head index sits in the low 30 bits and the tail in bits 30 to 59; masking the
        // difference to 30 bits keeps it right across wraparound, so head 0x3ffffffe and tail 1
        // give 3.
        long sta = QueueCore.STATE.get(queueCore);
        // Tail index minus head index, both packed in the state word.
        return (int) ((sta & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & sta) & 0x3fffffff;
    }

    /**
     * Loops until tryClose on the current core succeeds, moving to the next core each time it
     * fails.
     */
    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            Object obj = atomicReferenceFieldUpdater.get(this);
            QueueCore core = (QueueCore) obj;
            if (core.tryClose()) {
                return;
            }
            Object next = core.getNext();
            // The empty loop ends once this thread's compare-and-set moves the field or another
            // thread has already moved it, so each core is advanced past only once.
            while (!atomicReferenceFieldUpdater.compareAndSet(this, obj, next) && atomicReferenceFieldUpdater.get(this) == obj) {
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            Object obj = atomicReferenceFieldUpdater.get(this);
            Object removed = ((QueueCore) obj).tryRemoveFirst();
            // FROZEN_MARKER means this core cannot hand out items; any other value, null included,
            // goes back to the caller.
            if (removed != QueueCore.FROZEN_MARKER) {
                return removed;
            }
            Object obj2 = obj;
            Object next = ((QueueCore) obj2).getNext();
            Object obj3 = next;
            while (!atomicReferenceFieldUpdater.compareAndSet(this, obj2, obj3) && atomicReferenceFieldUpdater.get(this) == obj2) {
            }
        }
    }

    public final boolean addLast(Object obj) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            Object obj2 = atomicReferenceFieldUpdater.get(this);
            QueueCore queueCore = (QueueCore) obj2;
            // Result 0 means added, 1 means move to the next core and retry, and 2 means the item
            // is refused and false is returned.
            switch (queueCore.tryAddLast(obj)) {
                case 0:
                    return true;
                case 1:
                    Object next = queueCore.getNext();
                    while (!atomicReferenceFieldUpdater.compareAndSet(this, obj2, next) && atomicReferenceFieldUpdater.get(this) == obj2) {
                    }
                    break;
                case 2:
                    return false;
            }
        }
    }
}
