/*
 * The only page state whose PageStateUpdate carries a non-empty URL.
 */
package tokens;

public final class LoadUrl extends PageState {
    /**
     * Shared single instance.
     */
    public static final LoadUrl INSTANCE = new LoadUrl();
}
