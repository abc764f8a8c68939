/*
 * An event with no data and two distinct instances that never compare equal.
 */
package app.event;

public final class NoEvent extends EventBase {

    public static final NoEvent INSTANCE = new NoEvent();
    public static final NoEvent EMPTY = new NoEvent();
}
