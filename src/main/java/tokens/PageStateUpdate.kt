package tokens

/**
 * A web page's state (PageLoading, LoadUrl, InvalidUrl or NoConnection) with the url it loads:
 * only LoadUrl carries one, the others an empty string.
 */
data class PageStateUpdate(val type: PageState, val url: String)
