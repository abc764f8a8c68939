package queues;

import disposables.Subscription;

/**
 * Combines a bounded queue with Subscription in one type.
 */
public interface BoundedQueueType extends BoundedQueue, Subscription {
}
