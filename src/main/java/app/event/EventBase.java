/*
 * An empty abstract base shared by ErrorEvent and NoEvent.
 */
package app.event;

public abstract class EventBase {}
