/*
 * Immutable record of an int type, a flag and a byte array, whose reference is stored as given.
 */
package app.storage;

public final class DataChunk {
    public final int type;
    public final boolean flag;
    public final byte[] data;

    public DataChunk(int type, byte[] data, boolean flag) {
        this.type = type;
        this.data = data;
        this.flag = flag;
    }
}
