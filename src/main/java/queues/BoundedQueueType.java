/*
 * Combines BoundedQueue with RxJava's Disposable and adds no members of its own.
 */
package queues;

import io.reactivex.disposables.Disposable;

public interface BoundedQueueType extends BoundedQueue, Disposable {
}
