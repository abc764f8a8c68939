/*
 * Describes one cache key: a lengths array sized to the cache's valueCount, plus file names for
 * each value index i inside the cache directory, key.i from getCleanFile and key.i.tmp from
 * getDirtyFile.
 */
package app.cache.disk;

import java.io.File;

/**
 * An entry of the cache and the files of its values.
 */
public final class Entry2 {
    public final DiskLruCache cache;
    public final String key;

    /** Lengths of this entry's files. */
    public final long[] lengths;

    public boolean readable;

    public Editor currentEditor;

    public Entry2(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
    }

    public File getCleanFile(int i) {
        return new File(this.cache.directory, this.key + "." + i);
    }

    /**
     * Puts a space before every length, so lengths {3, 12} give " 3 12" and an empty array gives
     * an empty string.
     */
    public String joinLengths() {
        StringBuilder builder = new StringBuilder();
        for (long length : this.lengths) {
            builder.append(' ').append(length);
        }
        return builder.toString();
    }

    public File getDirtyFile(int i) {
        return new File(this.cache.directory, this.key + "." + i + ".tmp");
    }
}
