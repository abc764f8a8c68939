/*
 * Finds a channel on the account's bank connection by comparing channel definition ids with the
 * account's last one. Mode 0 picks a match and any other mode picks the first mismatch. A missing
 * connection gives null.
 */
package app.channel

import com.pelnenex.domain.connection.Channel
import app.account.model.BankAccount
import account.GetBankConnection

class ChannelLookup(
    private val getBankConnection: GetBankConnection,
    private val mode: Int, // 0 = same, 1 = other
) {

    operator fun invoke(bankAccount: BankAccount): Channel? {
        // A null connection id and an id with no found connection both return null before any
        // channel is checked.
        val connection = bankAccount.bankConnectionId?.let { getBankConnection.findBankConnection(it) } ?: return null
        val channels = connection.channels.filterIsInstance<Channel>()
        return when (mode) {
            0 -> channels.find { it.channelDefinitionId == bankAccount.lastChannelDefinitionId }
            else -> channels.find { it.channelDefinitionId != bankAccount.lastChannelDefinitionId }
        }
    }
}
