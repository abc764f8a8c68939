/*
 * Supplies AlertPresenter's lazy thresholds: index 0 returns the low-balance threshold, and any
 * other index returns the high-balance property or 0.0.
 */
package alertlist

import app.user.settings.UserSession

class AlertThresholdSupplier(private val presenter: AlertPresenter, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {

        return with(presenter) {
            when(index) {
                0 -> userRepository.lowBalanceThreshold
                else -> (userRepository as UserSession).properties.getDouble("alerts.high.balance.threshold.long") ?: 0.0
            }
        }
    }
}
