/*
 * Keeps an in-memory list of the user's alerts in step with the server and publishes it through a
 * BehaviorSubject, so new subscribers get the latest list at once. Login and account-deletion
 * events from the default EventBus start a fetch in a coroutine on the IO dispatcher, while logout
 * only publishes an empty list. hideAlerts removes alerts locally before it sends the hide
 * request. Every change to the list happens inside synchronized(alerts).
 */
package app.alerts

import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo
import com.pelnenex.gwt.rpc.client.pfm.GetAlertsAction
import com.pelnenex.gwt.rpc.client.pfm.GetAlertsResult
import com.pelnenex.gwt.rpc.client.pfm.HideAlertAction
import holders.AccountDeletedEvent
import holders.SuccessfulLoginEvent
import holders.SuccessfulLogoutEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.subjects.BehaviorSubject
import alerts.AlertsRepository

class AlertsManager(val apiInterface: ApiInterface) : AlertsRepository, CoroutineScope {
    val alertsSubject = BehaviorSubject.create<ArrayList<AlertInfo>>()
    val alerts = ArrayList<AlertInfo>()
    /**
     * Parent Job for launched fetches; the login and account-deletion handlers put a new Job here
     * while the current one is active.
     */
    var scope: Job = Job()

    init {
        EventBus
            .getDefault()
            .register(this)
    }

    /**
     * Each launch runs on the IO dispatcher under whichever Job scope holds at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + scope

    @Subscribe
    fun onSuccessfulLogin(event: SuccessfulLoginEvent) {
        if (scope.isActive) {
            scope = Job()
        }
        launch {
            fetchAlerts()
        }
    }

    @Subscribe
    fun onSuccessfulLogout(event: SuccessfulLogoutEvent) {
        alertsSubject.onNext(ArrayList())
    }

    @Subscribe
    fun onAccountDeleted(event: AccountDeletedEvent) {
        if (scope.isActive) {
            scope = Job()
        }
        launch {
            fetchAlerts()
        }
    }

    // Drops the matching alerts locally, then asks the server to hide them
    override fun hideAlerts(alertsIds: ArrayList<String>) {
        val alertsToHide = ArrayList<AlertInfo>()
        synchronized(alerts) {
            // Ids with no local alert are skipped, so alerts a and b with ids [b, x] leave [a] and
            // send [b] to the server.
            for (id in alertsIds) {
                val matchingAlert = this.alerts.firstOrNull { it.id == id }
                matchingAlert?.let { alertsToHide.add(it) }
            }
            this.alerts.removeAll(alertsToHide)
        }
        alertsSubject.onNext(this.alerts)

        val alertIdsToHide = ArrayList(alertsToHide.mapNotNull { it.id })
        apiInterface.send(HideAlertAction(alertIdsToHide)).enqueue(ApiCallback())
    }

    override suspend fun fetchAlerts(): ArrayList<AlertInfo> {
        // The cast throws ClassCastException if the reply is not a GetAlertsResult. A null alerts
        // field keeps the old list, which is then published again.
        val getAlertsResult = apiInterface.sendCr(GetAlertsAction()) as GetAlertsResult
        val response = getAlertsResult.alerts
        if (response != null) {
            synchronized(alerts) {
                alerts.clear()
                alerts.addAll(response)
            }
        }
        alertsSubject.onNext(alerts)
        return alerts
    }
}
