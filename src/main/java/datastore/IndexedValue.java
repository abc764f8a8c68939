/*
 * Pairs a data object with its int position, on top of the version kept by VersionedBase.
 */
package datastore;

public final class IndexedValue extends VersionedBase {
    public final Object data;
    public final int position;

    public IndexedValue(int position, int version, Object data) {
        super(version);
        this.data = data;
        this.position = position;
    }
}
