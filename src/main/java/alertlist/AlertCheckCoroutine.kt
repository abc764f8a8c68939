/*
 * Checks or unchecks one alert from a swipe, after TransactionCheckLimiter decides whether the
 * account may do so; if it may not, the premium dialog is shown instead. Either way the outcome is
 * then sent to the tracker. Any Throwable thrown along the way ends in showError(3).
 */
package alertlist

import app.text.CommonUtils

import androidx.fragment.app.FragmentActivity
import alert.AlertItem
import app.categories.TransactionCheckLimiter
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.androlinxo.featurebase.R
import app.premium.PremiumDialog
import app.text.CommonUtils.getStringRes
import sentinels.PremiumDialogType
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap

suspend fun AlertPresenter.checkAlert(
    id: String,
    categorize: Boolean,
    position: Int,
    fm: FragmentActivity,
    alertId: String
) {
    try {
        // When this is false, nothing is saved and the row is left as it is; only the dialog and
        // the tracking run.
        val canCheck = TransactionCheckLimiter.check(accountRepository)
        if (canCheck) {
            sessionRepository.updateChecked(id, categorize)
            // The saved state now matches the row, so the id remembered for this position is
            // dropped.
            alertPositionsUserData.remove(position)
            // The alert is looked up by alertId, not by id. If none matches, the error is shown
            // even though the repository was already updated.
            alerts.find { it.id == alertId }?.let {
                val checked = categorize
                it.checked = checked
                val catInfo = categoriesRepositoryInterface.findCategory(it.categoryId)
                val alertItem = AlertItem(it, catInfo)
                (view as AlertFragment).replaceItem(position, alertItem)
            } ?: run {
                (view as AlertFragment).showError(2)
            }
        } else {
            PremiumDialog(fm, PremiumDialogType.CHECK_ASSETS).show()
        }
        // Without the right to check, the premium popup was shown instead of an action
        val checkedAction: Boolean? = if (canCheck) categorize else null
        // Example: canCheck false with categorize true gives the popup value, and canCheck true
        // with categorize false gives the uncheck value.
        val properties = hashMapOf(
            CommonUtils.keyOf(PropertyKeys.actionKey) to when (checkedAction) {
                null -> getStringRes(R.string.property_value_action_popup)
                true -> getStringRes(R.string.property_value_action_check)
                false -> getStringRes(R.string.property_value_action_uncheck)
            },
            CommonUtils.keyOf(PropertyKeys.typeKey) to getStringRes(R.string.property_value_type_swipe)
        )
        val trackedProperties = StrictStringMap<Any?>()
        trackedProperties.putAll(properties)
        tracker.track(R.array.SubmitCheckTransaction, trackedProperties)
    } catch (t: Throwable) {
        (view as AlertFragment).showError(3)
    }
}
