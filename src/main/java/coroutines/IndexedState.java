/*
 * ContinuationState that carries one fixed int index given at construction.
 */
package coroutines;

public final class IndexedState extends ContinuationState {
    public final int index;

    public IndexedState(int i) {
        this.index = i;
    }
}
