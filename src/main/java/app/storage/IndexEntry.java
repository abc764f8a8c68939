/*
 * Index record for one named entry. Name, path, size, limit and flags are fixed at construction,
 * while position (which starts at 0), level and indices can change afterwards, and the TreeMap is
 * kept by reference.
 */
package app.storage;

import java.util.TreeMap;

public final class IndexEntry {
    public final String name, path;
    public final long size;
    public long position;
    public int level;
    public final int limit, flags;
    public int[] indices;
    public final TreeMap index;

    public IndexEntry(String name, String path, long size, int level, int limit, int flags, int[] indices, TreeMap index) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.position = 0;
        this.level = level;
        this.limit = limit;
        this.flags = flags;
        this.indices = indices;
        this.index = index;
    }
}
