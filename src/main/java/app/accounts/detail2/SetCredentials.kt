/*
 * An action carrying updated credentials, an open-external-app flag that defaults to false, and a
 * sync status checker.
 */
package app.accounts.detail2

import account.SyncStatusChecker
import app.base2.Token

data class SetCredentials(val updateCredentialInfo: Token, val openExternaApp: Boolean = false, val hasBankConnectionRunning: SyncStatusChecker)
  : AccountsAction()
