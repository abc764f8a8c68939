/*
 * Account settings screen state: connection state, optional texts, renewal info and credential
 * token.
 */
package app.settings.accounts

import app.base2.Token

data class SettingsAccountActivityModel(
    val state: ConnectionSettingsState,
    val title:String?,
    val subtitle: String?,
    val renewAccountInfo: RenewAccountInfo?,
    val updateCredentialInfo: Token?
)
