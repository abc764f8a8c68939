package app.connectionsettings

/** A row of a bank connection's settings list; its tag picks the row's layout. */
interface ConnectionSettingsItem {
    val tag: Int
}
