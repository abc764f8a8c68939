/*
 * Page state for no network; its PageStateUpdate URL is empty.
 */
package tokens;

public final class NoConnection extends PageState {
    /**
     * Shared single instance.
     */
    public static final NoConnection INSTANCE = new NoConnection();
}
