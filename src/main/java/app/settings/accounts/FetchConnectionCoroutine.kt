/*
 * Fetches a bank connection by id with getBankConnection, then passes it, the event name and the
 * key to handleBankConnection.
 */
package app.settings.accounts

import app.base2.Token
import app.tracking.data.BaseEncoder

internal suspend fun AccountSettingsViewModel.fetchConnectionCoroutine(
    connectionId: String,
    eventName: BaseEncoder,
    key: Token
) {
    val bankConnection = getBankConnection.invoke(connectionId)
    handleBankConnection(bankConnection, eventName, key)
}
