/*
 * Wraps the mixed-type row list that the connections adapter displays.
 */
package app.settings.connections

data class ConnectionsFragmentModel(
    val connectionItems: ArrayList<Any>
) {
    override fun toString(): String =
        "SettingsConnectionsFragmentModel(connectionItems=$connectionItems)"
}
