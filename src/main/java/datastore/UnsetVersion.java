/*
 * Provides UNSET, a shared VersionedBase instance whose version is -1.
 */
package datastore;

public final class UnsetVersion extends VersionedBase {
    public static final UnsetVersion UNSET = new UnsetVersion(-1);

    public UnsetVersion(int version) {
        super(version);
    }
}
