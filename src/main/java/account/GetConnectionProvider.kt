package account

import app.bank.usecase.ProviderSearch2
import com.pelnenex.domain.provider.Provider

/**
 * The bank (provider) of a bank connection, by the connection's id: null when the connection or
 * its provider is unknown.
 */
class GetConnectionProvider(
    private val getBankConnection: GetBankConnection,
    private val getProvider: ProviderSearch2
) {
    fun getProvider(bankConnectionId: String?): Provider? =
        bankConnectionId?.let(getBankConnection::findBankConnection)?.providerId
            ?.let { getProvider.getProviderById(it.toString()) }
}
