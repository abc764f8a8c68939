package app.tracking3

import account.GetBankConnection
import app.sync.ServiceHandle
import app.tracking2.TrackingOriginReader
import app.tracking2.TrackingRepositoryHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tracking.Tracker2

class TrackingScope(val tracker: Tracker2,
                           val getBankConnection: GetBankConnection,
                           private val getTrackingOrigin: TrackingOriginReader,
                           private val getLastTrackingHistoryOrigin: TrackingRepositoryHolder) : ServiceHandle, CoroutineScope {
    private val job = kotlinx.coroutines.Job()
    /**
     * Coroutines launched in this scope run on the main dispatcher and share the context element
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
}
