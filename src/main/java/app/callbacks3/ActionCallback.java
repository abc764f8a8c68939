/*
 * Completion callback with separate no-argument hooks for the error case and the success case.
 */
package app.callbacks3;

public interface ActionCallback {
    void onError();

    void onSuccess();
}
