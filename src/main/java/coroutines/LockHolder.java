/*
 * Gives one shared LockHolder instance, created once when the class is first loaded.
 */
package coroutines;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockHolder extends LockBase {
    public static final LockHolder INSTANCE = new LockHolder();

    static {
        new ReentrantReadWriteLock();
        new WeakHashMap<>();
    }
}
