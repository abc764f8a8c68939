package tokens;

/**
 * The kind of a web page's state (PageStateUpdate.type): PageLoading, LoadUrl, InvalidUrl or
 * NoConnection. Declares no members.
 */
public abstract class PageState {
}
