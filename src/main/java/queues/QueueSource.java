/*
 * Supplies an RxJava Observable through a single observable method.
 */
package queues;

import io.reactivex.Observable;

public interface QueueSource {
    Observable observable();
}
