/*
 * Callback pair: onError, which AssetLoader.open calls for compressed assets, and onResult, which
 * takes an int and an object.
 */
package app.storage;

public interface LoaderCallback {
    void onError();

    void onResult(int i, Object obj);
}
