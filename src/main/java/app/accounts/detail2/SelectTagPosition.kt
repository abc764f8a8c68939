/*
 * Refreshes the first tab item tagged 36 or 37 for a new period. It first shows a placeholder
 * family item and stores the period, then publishes the rebuilt tab. If no item has either tag, it
 * returns without changes.
 */
package app.accounts.detail2

import app.account.model.AccountPeriod
import app.model.SavingFamilyItem
import basemodels.Tagged

suspend fun AccountDetailTabsViewModel.selectTagPosition(period: AccountPeriod): Unit {
    val position = (tabItems.mapIndexed { index, it ->
        index to it
    }.firstOrNull { (it.second as? Tagged)?.tag in listOf(36, 37) } ?: return).first
    liveState.value = ItemUpdated(position, SavingFamilyItem(null, true, account?.family))
    this.period = period
    val item = buildAccountTabModel(period)
    liveState.value = ItemUpdated(position, item)
}
