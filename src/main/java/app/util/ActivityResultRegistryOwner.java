/*
 * Interface for objects whose getActivityResultRegistry returns a BackstackManager.
 */
package app.util;

public interface ActivityResultRegistryOwner {
    BackstackManager getActivityResultRegistry();
}
