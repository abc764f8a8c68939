/*
 * Holds one account's id, name and optional additional-information UI state.
 */
package app.settings.accounts

import additionalinfo.messages.State2

data class AccountModel(
    val id: String,
    val name: String,
    val additionalInformationUIModel: State2?
)
