/*
 * Callback with a single no-argument onClick method and no result.
 */
package sentinels;

public interface Clickable {
    void onClick();
}
