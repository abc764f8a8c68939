/*
 * Loops while holding the shared ListenerNotifier lock and waits for the next timed-out node, then
 * calls its timedOut only after the lock is released. When the wait returns the head node itself,
 * the head is cleared and the thread ends. Interruptions are swallowed and waiting resumes.
 */
package stream;

import java.util.concurrent.locks.Lock;

public final class TimeoutThread extends Thread {

    @Override
    public final void run() {
        //noinspection InfiniteLoopStatement
        for (;;) {
            try {
                for (;;) {
                    Lock lock = ListenerNotifier.access$getLock$cp();
                    lock.lock();

                    ListenerNotifier node;
                    try {
                        node = TimeoutQueue.awaitTimeout();

                        // Falling through here will cause the watchdog to terminate.
                        if (node == ListenerNotifier.access$getHead$cp()) {
                            ListenerNotifier.access$setHead$cp(null);
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }

                    // A null node means the wait ended without a timed-out node, so the loop waits
                    // again.
                    if (node != null) {
                        node.timedOut();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public TimeoutThread(String name) {
        super(name);
    }
}
