package tokens

/**
 * A web page's state (ClassToken loading, FinalToken loaded, CatchToken invalid url, ConstToken no
 * connection) with the url it loads: only FinalToken carries one, the others an empty string.
 */
data class PageStateUpdate(val type: SuperBase, val url: String)
