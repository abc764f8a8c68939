/*
 * Empty interface; ServiceFactory fetches an instance of it and hands it to SyncManager.
 */
package app.build;

public interface Marker {
}
