package network

/** The network log's text, read before a connectivity change is handed on. */
object NetworkDebug {
    @JvmField
    var logBuilder: StringBuilder = StringBuilder()
}
