package app.dashboard

import app.connections.ListItem

/**
 * State for the attach-to-connection screen: the items shown in its connection list.
 */
data class LoginProcessAttachToConnectionModel(
    val connectionItems: List<ListItem>
)
