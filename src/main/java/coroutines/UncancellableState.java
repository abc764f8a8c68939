/*
 * ContinuationState whose isCancellable always returns false, for every subclass.
 */
package coroutines;

public abstract class UncancellableState extends ContinuationState {
    @Override
    public final boolean isCancellable() {
        return false;
    }
}
