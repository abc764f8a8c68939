/*
 * Page state while a page loads; PageStateUpdate equality compares this identity.
 */
package tokens;

public final class PageLoading extends PageState {
    /**
     * Shared single instance.
     */
    public static final PageLoading INSTANCE = new PageLoading();
}
