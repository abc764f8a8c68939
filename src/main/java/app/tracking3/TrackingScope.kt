/*
 * Sends the tracking event for bank transactions after a synchronization. It builds the properties
 * with TrackingParams and passes a snapshot to the tracker. It is also a coroutine scope whose
 * coroutines run on the main dispatcher under one job.
 */
package app.tracking3

import account.GetBankConnection
import app.provider.ProviderModel
import app.sync.ServiceHandle
import app.tracking.TrackingEvent
import com.pelnenex.androlinxo.featurebase.R
import app.tracking2.TrackingOriginReader
import app.tracking2.TrackingRepositoryHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tracking.Tracker2

class TrackingScope(val tracker: Tracker2,
                           val getBankConnection: GetBankConnection,
                           val getTrackingOrigin: TrackingOriginReader,
                           val getLastTrackingHistoryOrigin: TrackingRepositoryHolder) : ServiceHandle, CoroutineScope {
    private val job = kotlinx.coroutines.Job()
    /**
     * Each read combines the same job with the main dispatcher, so every coroutine started here
     * has that job as parent.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Tracks the transactions of a bank synchronization that ended: its provider, the mode of the
     * flow's channel definition and the add-bank origin.
     */
    fun addBankTransactions(channelDefinitionId: String?, provider: ProviderModel?, connectionId: String?, hasError: Boolean) {
        val params = TrackingParams().apply {
            // The origin is read for the add-bank event and passed explicitly, so no back stack is
            // scanned, and no error type is set.
            fillTrackingParams(hasError, provider, null, provider?.getChannelMode(channelDefinitionId), trackingOrigin = getTrackingOrigin.read(TrackingEvent.ADD_BANK))
        }.snapshot()
        tracker.track(R.array.AddBankTransactions, params)
    }
}
