/*
 * Empty LockFreeQueue subclass that adds no behaviour of its own.
 */
package dispatch.types;

import coroutines.LockFreeQueue;

public final class IoTaskWrapper extends LockFreeQueue {
}
