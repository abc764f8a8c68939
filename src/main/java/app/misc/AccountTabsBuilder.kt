package app.misc

import app.model.AccountForecastItem
import app.model.AccountTabEntry
import app.model.AccountTabItem
import app.model.TabsHeaderItem
import app.banking.cards.ActionCardItem
import basemodels.Tagged
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailScreen
import additionalinfo.model.UiContext

/**
 * This builds a tab model.
 * Each tab can be selected: a tab keeps its own selection, or is selected by the given position.
 */
class AccountTabsBuilder {


    /**
     * Stays -1 until withSelection runs; afterwards it holds the position from the latest call.
     */
    var selectedPosition: Int = -1

    /**
     * Returns an AccountTabItem for exactly one entry, a TabsHeaderItem for several, and null for
     * an empty list. The position is stored first, even when null is returned.
     */
    fun withSelection(position: Int, tabsInfoModel: ArrayList<AccountTabEntry>): Tagged? {
        selectedPosition = position
        return when {
            //we have only one tab, which is always selected
            tabsInfoModel.size == 1 -> {
                // The single tab is marked selected whatever its own flag or the given position.
                val tabEntry = tabsInfoModel[0]
                AccountTabItem(
                    AccountTabEntry(
                        tabEntry.index,
                        tabEntry.accountItem,
                        tabEntry.creditCardInfo,
                        true
                    )
                )
            }
            tabsInfoModel.size > 1 -> {
                //with more than one tab, build a tab header holding the selected position
                val tabs = ArrayList<AccountTabEntry>()
                // Each entry is copied into a new AccountTabEntry, so tabsInfoModel itself is not
                // changed.
                tabsInfoModel.forEach { tab ->
                    val tabId = tab.index
                    //set the selected position directly on the tab
                    val selected = if (selectedPosition == tabId) true else tab.selected
                    tabs.add(
                        AccountTabEntry(
                            tabId,
                            tab.accountItem,
                            tab.creditCardInfo,
                            selected
                        )
                    )
                }
                TabsHeaderItem(
                    tabs,
                    selectedPosition
                )
            }
            else -> {
                null
            }
        }
    }


    companion object {


        /**
         * Forecast item comes first, with the account's forecast, then at most one action card.
         */
        fun tabActions(accountItem: AccountItem): ArrayList<Any> {
            val list: ArrayList<Any> = ArrayList()
            list.add(
                AccountForecastItem(
                    accountItem,
                    AccountDetailScreen.ForecastActions(
                        forecastSummaryInfo = accountItem.forecastInfo,
                        forecastInfoUpdated = accountItem.forecastDetailInfo
                    )
                )
            )

            // Only a CompleteMessage or MultipleAction for ACCOUNT_DETAILS becomes a card. A
            // missing entry or any other type adds nothing.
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


}
