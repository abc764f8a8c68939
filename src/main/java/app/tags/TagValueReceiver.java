/*
 * Receives a single tag value as a string.
 */
package app.tags;

public interface TagValueReceiver {
    void sendTagValue(String tagValue);
}
