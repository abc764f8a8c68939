/*
 * Abstract base with no members, extended by DisplayLoading and IdleLoading.
 */
package app.loading;

public abstract class LoadingState {

    public LoadingState() {
        super();
    }
}
