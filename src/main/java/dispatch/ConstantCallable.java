/*
 * Returns the same stored value from both call and apply, ignoring apply's input. One object can
 * therefore serve as a constant supplier and a constant function.
 */
package dispatch;

import java.util.concurrent.Callable;

import functions2.Function5;

public final class ConstantCallable implements Callable, Function5 {
    public final Object value;

    public ConstantCallable(Object value) {
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.value;
    }

    @Override // functions2.Function5
    public final Object apply(Object input) {
        return this.value;
    }
}
