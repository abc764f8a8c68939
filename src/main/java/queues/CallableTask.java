/*
 * Raw Callable subtype that adds no methods, so call returns Object.
 */
package queues;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
}
