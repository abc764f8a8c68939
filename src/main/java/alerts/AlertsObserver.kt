package alerts

import app.alerts.AlertsManager
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo
import io.reactivex.Observable

/** The user's alerts as the alerts manager publishes them: each emission is the whole list. */
class AlertsObserver(private val alertsManager: AlertsManager) {
    operator fun invoke(): Observable<ArrayList<AlertInfo>> = alertsManager.alertsSubject
}
