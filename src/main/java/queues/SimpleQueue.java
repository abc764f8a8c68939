/*
 * Queue contract of four methods: offer returns a boolean, poll an Object, plus clear and isEmpty.
 */
package queues;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
