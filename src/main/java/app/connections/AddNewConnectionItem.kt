package app.connections

/**
 * The last row of the attach-to-connection list: connect the account through a new connection.
 */
object AddNewConnectionItem : ListItem {
    override val id: String? = null
    override val tag: Int = 1
}
