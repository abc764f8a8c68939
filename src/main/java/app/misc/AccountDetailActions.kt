/*
 * Builds the item list for an account detail screen. A forecast item with default ForecastActions
 * always comes first. One action card follows only when the ACCOUNT_DETAILS additional info is a
 * CompleteMessage or MultipleAction.
 */
package app.misc

import app.model.AccountForecastItem
import app.banking.cards.ActionCardItem
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailScreen
import additionalinfo.model.UiContext

object AccountDetailActions {

    fun buildActions(accountItem: AccountItem): ArrayList<Any> {
        val list: ArrayList<Any> = ArrayList()
        list.add(
            AccountForecastItem(
                accountItem,
                AccountDetailScreen.ForecastActions()
            )
        )

        // Any other info type, or no info, maps to null, so nothing is appended.
        accountItem.additionalInformationUIModels[UiContext.ACCOUNT_DETAILS]?.let { additionalInfo ->
            when (additionalInfo) {
                is CompleteMessage,
                is MultipleAction -> ActionCardItem(additionalInfo)
                else -> null
            }

        }?.let { actionCardItem ->
            list.add(actionCardItem)
        }
        return list
    }
}
