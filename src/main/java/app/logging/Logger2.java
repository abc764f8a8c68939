/*
 * Declares one sink for log lines, taking a priority, a tag and a message.
 */
package app.logging;

public interface Logger2 {

    void log(int priority, String tag, String message);
}
