/*
 * Keeps the connection settings list of a SettingsAccountsFragment in step with observed LiveData,
 * and the action code decides how each value is read. With code 0, a true Boolean makes the
 * fragment's view model refresh. With any other code, a SettingsAccountsFragmentModel is flattened
 * into adapter items and the whole list is redrawn.
 */
package app.settings.accounts

import androidx.lifecycle.Observer
import app.connectionsettings.ConnectionSettingsAccountItem
import app.connectionsettings.ActionCardsItem
import app.connectionsettings.ConnectionSettingsAdditionalInformationsItem
import app.connectionsettings.ConnectionSettingsAdapter
import app.connectionsettings.ConnectionSettingsItem
import app.connectionsettings.ConnectionSettingsRow
import cards.CardPosition

class ConnectionSettingsObserver(
    val fragment: SettingsAccountsFragment,
    val action: Int,
) : Observer<Any?> {

    /**
     * Each value is cast by code, so a value of the wrong type throws ClassCastException. A null
     * or false value does nothing.
     */
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val synchronize = value as Boolean?
                if (synchronize == true) {
                    fragment.viewModel.refresh()
                }
            }
            else -> {
                val refresh = value as SettingsAccountsFragmentModel?
                if (refresh != null) {
                    // Items go in this order: the additional information block, the header
                    // row (tag 1), the accounts with separator rows (tag 3)
                    // separators between them, then the action cards. An empty section adds
                    // nothing.
                    val items = ArrayList<ConnectionSettingsItem>().also {
                        if (refresh.additionalInformationUIModels.isNotEmpty()) {
                            it.add(ConnectionSettingsAdditionalInformationsItem(refresh.additionalInformationUIModels))
                        }
                        if (refresh.accountsModels.isNotEmpty()) {
                            it.add(ConnectionSettingsRow(1))
                        }
                        for (index in refresh.accountsModels.indices) {
                            // For example, three accounts get FIRST, CENTER, LAST. A single
                            // account gets UNIQUE: its index 0 is also the last index, but the
                            // UNIQUE branch is tested first.
                            val itemPosition = when {
                                index == 0 && refresh.accountsModels.size == 1 -> CardPosition.UNIQUE
                                index == 0 && refresh.accountsModels.size > 1 -> CardPosition.FIRST
                                index == refresh.accountsModels.size - 1 -> CardPosition.LAST
                                else -> CardPosition.CENTER
                            }
                            val accountArray = refresh.accountsModels.get(index)
                            it.add(ConnectionSettingsAccountItem(accountArray.id, accountArray.name, itemPosition, accountArray.additionalInformationUIModel))
                            // Separators follow only FIRST and CENTER cards, so three accounts
                            // give two separators and a single account gives none.
                            if (itemPosition != CardPosition.LAST && itemPosition != CardPosition.UNIQUE) {
                                it.add(ConnectionSettingsRow(3))
                            }
                        }
                        if (refresh.actionCards.isNotEmpty()) {
                            it.add(ActionCardsItem(refresh.actionCards))
                        }
                    }
                    (fragment.binding!!.rvConnectionSettings.adapter as? ConnectionSettingsAdapter)?.items = items
                    fragment.binding!!.rvConnectionSettings.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
