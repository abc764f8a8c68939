/*
 * Append-only list stored as linked fixed-size arrays. add fills the tail chunk, and once its four
 * value slots are full it links a new chunk through the extra last slot. forEachUntil walks the
 * chunks from the head and stops at the first value the predicate accepts.
 */
package app.util;

import function.Predicate;

public final class ChunkedBuffer {
    public final int chunkSize = 4;
    // The last slot of each chunk links to the next chunk.
    public final Object head = new Object[chunkSize+1];
    public Object tail = head;
    public int chunkIndex;

    public final void add(final Object value) {
        final int currentChunkSize = chunkSize;
        int chunkIndex = this.chunkIndex;
        // The fifth add finds chunkIndex at 4, so it allocates a chunk, links it, and stores the
        // value at index 0.
        if (chunkIndex == currentChunkSize) {
            final Object[] chunk = new Object[currentChunkSize+1];
            ((Object[]) tail)[currentChunkSize] = chunk;
            tail = chunk;
            chunkIndex = 0;
        }
        ((Object[]) tail)[chunkIndex] = value;
        this.chunkIndex = chunkIndex + 1;
    }

    public final void forEachUntil(final Predicate f) {
        for (Object[] it = (Object[]) head ; it != null ; it = (Object[]) it[chunkSize]) {
            final int size = chunkSize;
            for (int i = 0 ; i < size ; ++i) {
                final Object value = it[i];
                // A null slot marks the end of the stored values, so a null passed to add ends
                // iteration early.
                if (value == null) break;
                if (f.test(value)) return;
            }
        }
    }
}
