/*
 * Loads bank connections and publishes them as row lists for ConnectionsFragment. Its dependencies
 * are field-injected from the app component when it is built. loadConnections maps the result of
 * GetBankConnections into a ConnectionsFragmentModel and posts it to connectionsLiveData.
 */
package app.settings.connections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountObserver
import account.DeleteBankConnection
import account.GetBankConnections
import app.launch.AppUtils
import app.launch.ConnectionMapper
import scheduling.Scheduler
import app.account.model.BankConnection
import app.settings2.SettingsConnectionItem
import app.settings2.TagOneProvider
import app.settings2.TagTwoProvider
import tracking.Tracker2
import app.tracking2.TrackingOriginWriter
import java.util.UUID
import javax.inject.Inject

class ConnectionsViewModel : ViewModel() {
    
    val connectionsLiveData = MutableLiveData<ConnectionsFragmentModel>()

    val config: ConnectionMapper = ConnectionMapper()
    /**
     * Random for each instance. The fragment uses it as the key for subscribing to bank connection
     * state and for unsubscribing.
     */
    val uuid: UUID = UUID.randomUUID()
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var getBankConnections: GetBankConnections
    @Inject
    lateinit var schedulerProvider: Scheduler
    @Inject
    lateinit var saveTrackingOrigin: TrackingOriginWriter
    @Inject
    lateinit var subscribeBankConnectionState: AccountObserver
    @Inject
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection

    init {
        AppUtils.getAppComponent().inject(this)
    }

    fun loadConnections() {
        // A null result posts nothing, so the last list stays on screen. postValue lets this call
        // run off the main thread.
        getBankConnections.execute()?.let {
            connectionsLiveData.postValue(toModel(it))
        }
    }

    /** The list rows: the header, one row per connection, then the add-bank button. */
    private fun toModel(connections: List<BankConnection>) = ConnectionsFragmentModel(ArrayList<Any>().apply {
        add(TagTwoProvider.INSTANCE)
        // For example, two connections give four items: TagTwoProvider.INSTANCE, two
        // SettingsConnectionItem rows, then TagOneProvider.INSTANCE. An empty list still gives the
        // two fixed items.
        connections.forEach { add(SettingsConnectionItem(it.id, it.name, it.ownerName, it.logoUrl, it.status)) }
        add(TagOneProvider.INSTANCE)
    })
}
