/*
 * One no-argument hook, onUpdated, with no result.
 */
package app.flags;

public interface UpdateListener {
    void onUpdated();
}
