package app.helpers

import app.tracking.data.BaseEncoder

/**
 * Whether the device has a network connection, checked before a web page is loaded.
 */
class ConnectionChecker {
    fun isConnected(): Boolean = BaseEncoder.isNetworkAvailable()
}
