package app.broadcast

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.receiver.ActionReceiver
import com.pelnenex.androlinxo.featurebase.AppContext

/**
 * The app's local broadcasts: send announces an action; subscribe runs the callbacks of the given
 * actions (BroadcastAction) whenever one of them is announced.
 */
interface BroadcastReceiverInteractor {

    fun send(action: String)

    /** key names the subscriber (one receiver per subscribe call). */
    fun subscribe(key: String, data: BroadcastReceiverData) {
        val filter = IntentFilter()
        data.actions.forEach { filter.addAction((it as BroadcastAction).intentAction) }
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(ActionReceiver(data, 1), filter)
    }
}
