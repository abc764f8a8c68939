package queues;

import reactive.Observable;

public interface QueueSource {
    /**
     * Exposes the source as an Observable.
     */
    Observable observable();
}
