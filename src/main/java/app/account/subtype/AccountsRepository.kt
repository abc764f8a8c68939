package app.account.subtype

import app.account.history.AccountBalanceEntry
import app.account.history.BalanceHistorySampling
import app.account.model.BankAccount
import app.account.model.BankConnection
import retrofit2.Response
import java.util.Date
import java.util.UUID

/**
 * The user's bank connections and accounts, as fetched from the server and kept locally; listeners
 * hear of each change as a BaseKey.
 */
interface AccountsRepository {

    fun getAllAccounts(): ArrayList<BankAccount>

    fun getBankConnection(id: String): BankConnection?

    fun getBankConnections(): List<BankConnection?>

    suspend fun fetchBankConnections(): List<BankConnection?>

    /** Fetches one connection from the server and puts it in place of the one held. */
    suspend fun fetchBankConnection(id: String): BankConnection

    fun updateBankConnection(bankConnection: BankConnection)

    suspend fun editBankAccount(bankAccount: BankAccount)

    suspend fun renameConnection(id: String, name: String): Response<Unit>

    /** Asks the server to synchronize every connection, then refetches them. */
    suspend fun synchronizeConnections()

    /** Asks the server to synchronize one connection; true when it accepted, then refetched. */
    suspend fun synchronizeConnection(id: String): Boolean

    suspend fun deleteBankAccount(bankConnectionId: String, bankAccountId: String)

    suspend fun deleteConnection(id: String)

    suspend fun closeAccount(id: String, closeDate: String, connectionId: String)

    suspend fun closeConnection(id: String)

    suspend fun reOpenAccount(id: String, reOpenDate: String, connectionId: String)

    suspend fun reOpenConnection(id: String)

    suspend fun fetchRecords(
        accountId: String,
        from: Date?,
        to: Date?,
        sampling: BalanceHistorySampling
    ): List<AccountBalanceEntry>

    fun notifyListeners(baseKey: BaseKey)

    fun addListener(uuid: UUID, listener: (BaseKey) -> Unit)

    fun removeListener(uuid: UUID)
}
