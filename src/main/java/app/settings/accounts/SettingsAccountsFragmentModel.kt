/*
 * Groups account models, action cards and additional-information models into one value with
 * data-class equality.
 */
package app.settings.accounts

import addaccount.ActionCardItem
import additionalinfo.messages.State2

data class SettingsAccountsFragmentModel(
    val accountsModels: ArrayList<AccountModel>,
    val actionCards: List<ActionCardItem>,
    val additionalInformationUIModels: ArrayList<State2>
)
