/*
 * Invalid-URL page state; equality is identity, so reuse INSTANCE everywhere.
 */
package tokens;

public final class InvalidUrl extends PageState {
    /**
     * Shared single instance.
     */
    public static final InvalidUrl INSTANCE = new InvalidUrl();
}
