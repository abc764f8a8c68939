/*
 * Toggles a transaction's checked flag from a swipe and reports the action. If the limiter refuses
 * or the id is null, a premium dialog is shown. Otherwise the repository is updated, and only on
 * success are the local flag flipped and the card republished at adapterPosition. Tracking follows
 * either way, and any throwable becomes an API error state.
 */
package app.accounts.detail2

import app.banking.cards.TransactionCardItem
import app.categories.TransactionCheckLimiter
import app.http.HttpException2
import app.text.CommonUtils
import app.tracking.data.BaseEncoder
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

@Suppress("DEPRECATION")
suspend fun AccountDetailTabsViewModel.transactionCheckUpdate(
    info: TransactionInfo,
    adapterPosition: Int
) {
    try {
        val transactionId = info.id
        val checkable = TransactionCheckLimiter.check(canCheckTransaction)
        if (!checkable || transactionId == null) {
            liveState.value = ShowPremiumDialog()
        } else {
            // Requests the inverse flag, where a null flag counts as unchecked, so null becomes
            // true.
            val updated = transactionsRepositoryInterface.updateChecked(transactionId, info.checked != true)
            if (updated) {
                // The flag flips locally only after the repository confirms, which keeps the card
                // in line with the stored value.
                info.checked = info.checked != true
                liveState.value = ItemUpdated(
                    adapterPosition,
                    TransactionCardItem(
                        info,
                        categoriesRepositoryInterface.findCategory(info.categoryId)
                    )
                )
            }
        }
        // Tracks the state after the update, or the popup when checking is not available
        val logValue = if (checkable) info.checked else null
        // A null logValue, meaning not checkable or a flag never set, is logged as the popup
        // action.
        val actionProperty = if (logValue == null) {
            BaseEncoder.getStringRes(R.string.property_value_action_popup)
        } else if (logValue) {
            BaseEncoder.getStringRes(R.string.property_value_action_check)
        } else {
            BaseEncoder.getStringRes(R.string.property_value_action_uncheck)
        }
        val properties = HashMap<String, String>()
        properties[CommonUtils.keyOf(PropertyKeys.actionKey)] = actionProperty
        properties[CommonUtils.keyOf(PropertyKeys.typeKey)] = BaseEncoder.getStringRes(R.string.property_value_type_swipe)
        // The plain map is copied into the StrictStringMap type that the tracker takes.
        val params = StrictStringMap<Any?>()
        params.putAll(properties)
        tracker.track(
            R.array.SubmitCheckTransaction,
            params,
        )
    } catch (e: Throwable) {
        // Reported with status 0 and an empty message, whatever the cause.
        liveState.value = ApiException(HttpException2(0, ""))
    }
}
