/*
 * Extends SimpleQueue without declaring any further methods.
 */
package queues;

public interface QueueAlias extends SimpleQueue {
}
