/*
 * Walks a segment list forward from a start segment to the first one whose id is at least the
 * target and that is not removed, creating missing segments on the way. It returns that segment,
 * or CLOSED as soon as a next link holds CLOSED.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function2;

import app.dispatch.ConsumeParams;

public abstract class SegmentFinder {
    public static final ConsumeParams CLOSED = new ConsumeParams("CLOSED", 4);

    public static final Object findSegment(ListSegment segment, long id, Function2 function2) {
        while (segment.id < id || segment.isRemoved()) {
            Object obj = Node.NEXT.get(segment);
            if (obj == CLOSED) {
                return CLOSED;
            }
            ListSegment segment3 = (ListSegment) ((Node) obj);
            attach: {
                if (segment3 == null) {
                    // A missing next segment is made by the function from the current id plus one
                    // and the current segment; starting at 3 and seeking 5 with nothing linked
                    // creates 4, then 5.
                    segment3 = (ListSegment) function2.invoke(Long.valueOf(segment.id + 1), segment);
                    AtomicReferenceFieldUpdater updater;
                    do {
                        updater = Node.NEXT;
                        // The link is set only while next is still null; if another thread linked
                        // first, the new segment is dropped and the loop reads the link again.
                        if (updater.compareAndSet(segment, null, segment3)) {
                            // If the current segment became removed meanwhile, it is unlinked now
                            // that it has a successor.
                            if (segment.isRemoved()) {
                                segment.remove();
                            }
                            break attach;
                        }
                    } while (updater.get(segment) == null);
                    // Another segment was linked first; read it again.
                    continue;
                }
            }
            segment = segment3;
        }
        return segment;
    }
}
