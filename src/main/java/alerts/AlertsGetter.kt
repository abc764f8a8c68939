package alerts

import app.alerts.AlertsManager
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo

/** The alerts the alerts manager holds now. */
class AlertsGetter(private val alertsManager: AlertsManager) {
    operator fun invoke(): ArrayList<AlertInfo> = alertsManager.alerts
}
