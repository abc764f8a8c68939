package app.connections

/**
 * A row of the attach-to-connection list: an existing bank connection (tag 0) or the row that adds
 * a new connection (tag 1).
 */
interface ListItem {
    val id: String?
    val tag: Int
}
