package network

import android.os.Handler

/**
 * Watches airplane mode and connectivity: its ActionReceiver (kind 13) hands each change to
 * [handler], airplane mode as message 10 (arg1 1 when on) and connectivity as message 9 (the active
 * network's info).
 */
class NetworkMonitor(val handler: Handler)
