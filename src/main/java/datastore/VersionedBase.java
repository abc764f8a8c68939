/*
 * Base class holding one int version, fixed at construction.
 */
package datastore;

public abstract class VersionedBase {
    public final int version;

    public VersionedBase(int version) {
        this.version = version;
    }
}
