package app.settings.accounts

import androidx.lifecycle.Observer
import app.connectionsettings.AccountItem
import app.connectionsettings.ActionCardsItem
import app.connectionsettings.AdditionalInformationItem
import app.connectionsettings.ConnectionSettingsAdapter
import app.connectionsettings.ConnectionSettingsItem
import app.connectionsettings.ItemPosition

/**
 * With action 0 the values must be Boolean; any other action expects
 * SettingsAccountsFragmentModel. A value of another type throws ClassCastException.
 */
class ConnectionSettingsObserver(
    val fragment: SettingsAccountsFragment,
    val action: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                // Only true triggers a refresh; false and null are ignored.
                val synchronize = value as Boolean?
                if (synchronize == true) {
                    fragment.viewModel.refresh()
                }
            }
            else -> {
                val refresh = value as SettingsAccountsFragmentModel?
                if (refresh != null) {
                    // Items go in this order: the additional information block, the header
                    // ConnectionSettingsItem(0), the accounts with ConnectionSettingsItem(1)
                    // separators between them, then the action cards. An empty section adds
                    // nothing.
                    val items = ArrayList<Any>().also {
                        if (refresh.additionalInformationUIModels.isNotEmpty()) {
                            it.add(AdditionalInformationItem(refresh.additionalInformationUIModels))
                        }
                        if (refresh.accounts.isNotEmpty()) {
                            it.add(ConnectionSettingsItem(0))
                        }
                        for (index in refresh.accounts.indices) {
                            // For three accounts the positions are FIRST, CENTER and LAST, so
                            // separators follow only the first two. A single account is UNIQUE and
                            // gets no separator.
                            val itemPosition = when {
                                index == 0 && refresh.accounts.size == 1 -> ItemPosition.UNIQUE
                                index == 0 && refresh.accounts.size > 1 -> ItemPosition.FIRST
                                index == refresh.accounts.size - 1 -> ItemPosition.LAST
                                else -> ItemPosition.CENTER
                            }
                            val accountArray = refresh.accounts.get(index)
                            it.add(AccountItem(accountArray.accountId, accountArray.accountName, itemPosition, accountArray.additionalInfo))
                            if (itemPosition != ItemPosition.LAST && itemPosition != ItemPosition.UNIQUE) {
                                it.add(ConnectionSettingsItem(1))
                            }
                        }
                        if (refresh.actionCards.isNotEmpty()) {
                            it.add(ActionCardsItem(refresh.actionCards))
                        }
                    }
                    (fragment.binding!!.recyclerView.adapter as? ConnectionSettingsAdapter)?.items = items
                    // binding must be non-null when a model arrives, or !! throws. The whole list
                    // is rebound with no item-level change events.
                    fragment.binding!!.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
