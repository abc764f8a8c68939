/*
 * Linked-list segment with a numeric id whose one atomic int packs a pointer count above bit 16
 * and a cleaned-slot count below it. It counts as removed once that word equals getMaxSlots,
 * meaning no pointers and every slot cleaned, and a next segment exists.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import async.Removable;

public abstract class ListSegment extends Node implements Removable {
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(ListSegment.class, "cleanedAndPointers$volatile");
    public final long id;
    private volatile int cleanedAndPointers$volatile;

    public abstract int getMaxSlots();

    public abstract void onSlotCleaned(int i, CoroutineContext coroutineContext);

    /**
     * The starting pointer count is i with nothing cleaned; i of 2 gives a word of 131072.
     */
    public ListSegment(long j, ListSegment segment, int i) {
        super(segment);
        this.id = j;
        // The pointer count is kept in the upper bits, the cleaned count in the lower 16 bits.
        this.cleanedAndPointers$volatile = i << 16;
    }

    @Override
    public final boolean isRemoved() {
        // With 16 slots, no pointers and all 16 cleaned the word is 16, so the segment reads as
        // removed once a next segment exists.
        return UPDATER.get(this) == getMaxSlots() && getNext() != null;
    }

    /**
     * Subtracts one pointer, 65536, and reports whether the word then equals getMaxSlots with a
     * next segment present.
     */
    public final boolean tryIncPointers() {
        return UPDATER.addAndGet(this, -65536) == getMaxSlots() && getNext() != null;
    }

    /**
     * Adds one pointer in a compare-and-set loop, retrying when another thread changed the word; a
     * segment already removed returns false and stays unchanged.
     */
    public final boolean tryDecPointers() {
        int i;
        do {
            i = UPDATER.get(this);
            if (i == getMaxSlots() && getNext() != null) {
                return false;
            }
        } while (!UPDATER.compareAndSet(this, i, i + 65536));
        return true;
    }

    public final void decPointers() {
        // Each call counts one more cleaned slot. Reaching getMaxSlots unlinks this segment.
        if (UPDATER.incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }
}
