/*
 * Sends local broadcasts through a LocalBroadcastManager taken from the app instance at
 * construction; send posts an intent with the given action and a bundle extra.
 */
package app.helpers

import android.content.Intent
import android.os.Bundle
import app.broadcast.BroadcastReceiverInteractor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.launch.AppUtils
import app.tracking.data.BaseEncoder.Companion.putMapIntoBundle

class BroadcastSender : BroadcastReceiverInteractor {
    val broadcastManager: LocalBroadcastManager? = LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
    val map = HashMap<String, Any?>()

    override fun send(action: String) {
        // Nothing is sent when the manager is null.
        broadcastManager?.let {
            val broadcast = Intent(action)
            val bundle = Bundle()
            bundle.putMapIntoBundle(null)
            broadcast.putExtras(bundle)
            it.sendBroadcast(broadcast)
        }
    }

}
