/*
 * Reloads the alert list from the repository and shows it. The loading indicator wraps the fetch,
 * the mode update and the email check.
 */
package alertlist

import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment

suspend fun AlertPresenter.loadAlerts() {
    try {
        view.onLoad(true)
        val alertsList = alerts
        val fetchedAlerts = alertsRepositoryInterface.fetchAlerts()
        // The list is cleared only after the fetch has returned, so a failed fetch keeps the old
        // alerts.
        alertsList.clear()
        alertsList.addAll(fetchedAlerts)
        mode = getAdType.mode()
        showVerifyEmail()
        view.onLoad(false)
        showAlerts(alertsList)
    } catch (t: Throwable) {
        (view as AlertFragment).showError(1)
    }
}
