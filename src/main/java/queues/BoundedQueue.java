/*
 * A SimpleQueue that also reports a capacity from an int argument.
 */
package queues;

public interface BoundedQueue extends SimpleQueue {
    int getCapacity(int i);
}
