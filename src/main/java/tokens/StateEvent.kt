package tokens

/**
 * Where a redirect web page stands: once it has FINISHED loading, its screen takes the page's title.
 */
data class StateEvent(val state: PageStatus)

enum class PageStatus {
    FINISHED
}
