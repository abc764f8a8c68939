package alerts

import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo

/**
 * The user's alerts as the server holds them; app.alerts.AlertsManager keeps them.
 */
interface AlertsRepository {

    /** Loads the alerts again and returns them. */
    suspend fun fetchAlerts(): ArrayList<AlertInfo>

    /** Drops these alerts and asks the server to hide them. */
    fun hideAlerts(alertsIds: ArrayList<String>)
}
