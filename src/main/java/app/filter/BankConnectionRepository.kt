package app.filter

import app.account.model.BankAccount
import app.account.model.BankConnection

/**
 * The user's bank connections, each with its accounts, as last fetched from the server; the
 * accounts repository reads and updates them in memory.
 */
class BankConnectionRepository : AccountsRepositoryLocalInterface {

    var connections: MutableList<BankConnection> = mutableListOf()

    fun findConnectionById(id: String): BankConnection? = connections.find { it.id == id }

    fun findAccountById(id: String): BankAccount? =
        connections.asSequence().flatMap { it.bankAccounts.asSequence() }
            .filterIsInstance<BankAccount>().find { it.id == id }

    /** Puts the account in place of the one with its id; false when no connection holds that id. */
    fun replaceAccount(account: BankAccount): Boolean {
        for (connection in connections) {
            val index = connection.bankAccounts.indexOfFirst { (it as? BankAccount)?.id == account.id }
            if (index >= 0) {
                connection.bankAccounts = connection.bankAccounts.toMutableList().also { it[index] = account }
                return true
            }
        }
        return false
    }

    /** Puts the connection in place of the one with its id; an unknown id changes nothing. */
    fun replaceConnection(connection: BankConnection) {
        val index = connections.indexOfFirst { it.id == connection.id }
        if (index >= 0) connections = connections.toMutableList().also { it[index] = connection }
    }
}
