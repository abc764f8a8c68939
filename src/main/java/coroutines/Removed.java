/*
 * Wraps a ContinuationState reference, printed as Removed[...] using the reference's own toString.
 */
package coroutines;

public final class Removed {
    public final ContinuationState ref;

    public Removed(ContinuationState ref) {
        this.ref = ref;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.ref + "]";
    }
}
