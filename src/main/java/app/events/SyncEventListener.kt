/*
 * Receives batches of polled sync events and routes each one by its runtime type. Account and sync
 * results start background bank-connection fetches on the IO dispatcher. Payment, deal,
 * permission, profile and property updates go to their repositories, subjects or the default
 * EventBus. The listener registers itself with the poller under the tag "TagEvents" when it is
 * built, and the same tag is reused to switch the requester between the values 30 and 2. After
 * each batch, polling is put back to 30 when no bank connection is running but sync work is still
 * pending.
 */
package app.events

import alerts.AlertsRepository
import analytics2.AnalyticsUserProperties
import analytics2.Placeholder
import app.account.subtype.AccountsRepository
import app.factory.PaymentsRepositoryInterface
import app.sync.Task2
import com.pelnenex.api.v1.polling.ApiEventPolling
import com.pelnenex.api.v1.polling.ApiRequester
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType
import com.pelnenex.gwt.rpc.client.pfm.events.DealsUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.InitiatePaymentUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.PermissionsUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import com.pelnenex.gwt.rpc.client.pfm.events.UserInfoUpdatedEvent
import com.pelnenex.gwt.rpc.client.pfm.events.UserPropertiesUpdatedEvent
import events.EventsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import user.UserRepository

class SyncEventListener(
    private val paymentsRepository: PaymentsRepositoryInterface,
    private val syncRepository: Task2,
    private val accountsRepository: AccountsRepository,
    private val userRepository: UserRepository,
    private val alertsRepository: AlertsRepository,
    private val apiEventPolling: ApiEventPolling
) : ApiEventPolling.ApiRequesterListener, EventsRepository, CoroutineScope {

    /**
     * Read on every launch, so this getter sees the field declared below even though it appears
     * first; a failed child job does not cancel its siblings because the parent is a
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    private val scope: Job = SupervisorJob()

    init {
        // Registering here means the poller may call onEvents as soon as construction ends.
        apiEventPolling.addRequester(30, "TagEvents", this)
    }

    override fun onEvents(events: ArrayList<AbstractSyncEvent<*>>) {
        for (event in events) {
            AppLogger.instance.debug("onEvents : $event")
            when (event) {
                is AccountListUpdateEvent -> {
                    if (event.updateType == AccountListUpdateEventUpdateType.Success) {
                        val accountGroupId = event.accountGroupId
                        if (accountGroupId != null) {
                            // The fetch runs asynchronously, so onAccountListUpdate below can be
                            // called before it has finished.
                            launch {
                                accountsRepository.fetchBankConnection(accountGroupId)
                            }
                        }
                    }
                    syncRepository.onAccountListUpdate(event)
                }
                is SynchronizationUpdateEvent -> {
                    // Runs for both Success and Failure results, so alerts are refreshed whichever
                    // way the sync ended; other update types only update the sync status.
                    if (event.updateType == SynchronizationUpdateEventUpdateType.Success || event.updateType == SynchronizationUpdateEventUpdateType.Failure) {
                        val accountGroupId = event.accountGroupId
                        if (accountGroupId != null) {
                            launch {
                                accountsRepository.fetchBankConnection(accountGroupId)
                                alertsRepository.fetchAlerts()
                            }
                        }
                    }
                    syncRepository.setSynchronizationStatus(event)
                }
                is InitiatePaymentUpdateEvent -> {
                    paymentsRepository.latestSubject.onNext(event)
                }
                is DealsUpdateEvent -> {
                    val deal = event.dealInfo
                    userRepository.updateDeal(deal)
                    // The repository is updated before the event is posted, so EventBus
                    // subscribers read the new deal.
                    EventBus.getDefault().post(event)
                }
                is PermissionsUpdateEvent -> {
                    val permissions = event.permissionInfoSet
                    userRepository.updatePermissions(permissions)
                    EventBus.getDefault().post(event)
                }
                is UserInfoUpdatedEvent -> {
                    val userProfile = event.userProfileInfo
                    userRepository.updateProfile(userProfile)
                    // A Placeholder is posted ahead of the profile event itself, so subscribers to
                    // Placeholder run first.
                    EventBus.getDefault().post(Placeholder())
                    EventBus.getDefault().post(event)
                }
                is UserPropertiesUpdatedEvent -> {
                    if (event.userProperties != null) {
                        // The unchecked cast throws ClassCastException if the properties map is
                        // not a HashMap.
                        val analyticsUserProperties = AnalyticsUserProperties(event.userProperties as HashMap<String, String>)
                        EventBus.getDefault().post(analyticsUserProperties)
                    }
                }
            }
        }
        val bankConnections = accountsRepository.getBankConnections()
        // If getBankConnections returns null, the safe call makes the filtered result null as
        // well, and isNullOrEmpty treats that the same as having no RUNNING connection.
        if (bankConnections?.filter { it?.status == "RUNNING" }.isNullOrEmpty() && syncRepository.pending.isNotEmpty()) {
            restorePolling()
        }
    }

    override fun onAdjustFrequency(list: MutableList<ApiRequester>, apiRequester: ApiRequester) {
    }

    fun pausePolling() {
        // Uses the same tag as at registration, so it changes this listener's existing entry to
        // the value 2.
        apiEventPolling.updateRequester(2, "TagEvents", this)
    }

    override fun restorePolling() {
        apiEventPolling.updateRequester(30, "TagEvents", this)
    }
}
