package app.connectionsettings

/** A row of the settings list that carries no data: the accounts header (tag 1) or a separator (tag 3). */
class ConnectionSettingsRow(override val tag: Int) : ConnectionSettingsItem
