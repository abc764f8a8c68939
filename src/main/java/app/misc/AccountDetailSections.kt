/*
 * Assembles the fixed section order for an account detail list: a forecast without actions, an
 * optional action card, a pending header, and a one-week balance chart wrapped in a
 * SavingFamilyItem. The chart's display flags are read from the preferences store.
 */
package app.misc

import app.model.AccountDetailsChartModel
import app.model.AccountForecastItem
import app.model.PendingItem
import app.model.SavingFamilyItem
import app.banking.cards.ActionCardItem
import app.launch.AppUtils
import app.account.model.AccountPeriod
import app.account.history.AccountBalanceEntry
import basemodels.Tagged
import additionalinfo.messages.MultipleAction
import additionalinfo.messages.CompleteMessage
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import observers.Observer
import observers.SharedPreferencesStore
import additionalinfo.model.UiContext

/**
 * Builds the first sections for a normal account
 * @param accountItem the account
 * @param list list of transactions, used for the one week balance chart
 */
object AccountDetailSections {

    /**
     * A null list is treated as empty, and only AccountBalanceEntry elements feed the chart.
     */
    fun buildSections(
        accountItem: AccountItem,
        list: List<Any>?,
        preferences: Observer
    ): List<Tagged> {
        // The action card entry is null when the additional info is absent or of another type.
        // filterNotNull at the end drops it, so the result has three or four items.
        return listOf(
            AccountForecastItem(accountItem, null),
            //additional info, shown as an action card
            accountItem.additionalInformationUIModels[UiContext.ACCOUNT_DETAILS]?.let { additionalInfo ->
                when (additionalInfo) {
                    is CompleteMessage,
                    is MultipleAction -> ActionCardItem(additionalInfo)
                    else -> null
                }
            },
            //pending header
            PendingItem(),
            //chart details
            SavingFamilyItem(
                AppUtils.buildBalanceHistory(
                    AccountPeriod.ONE_WEEK,
                    (list ?: emptyList()).filterIsInstance<AccountBalanceEntry>()
                ).run {
                    // preferences must be a SharedPreferencesStore or the cast throws; after the
                    // cast, the second getBoolean call compiles through the smart cast. Both flags
                    // default to false when unset.
                    copy(
                        isXAxisHidden = (preferences as SharedPreferencesStore).getBoolean(
                            "StealthMode",
                            false
                        ),
                        isYAxisShortFormat = preferences.getBoolean(
                            "RoundedAmounts",
                            false
                        ),
                        creationDate = accountItem.creationDate
                    )
                },
                false,
                accountItem.family
            )
        ).filterNotNull()
    }
}
