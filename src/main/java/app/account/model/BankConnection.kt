package app.account.model

import com.pelnenex.domain.connection.ConnectionConstraints
import java.util.ArrayList
import java.util.Date

/**
 * Technical representation of a Bank Connection (group of accounts sync'ed with the server).
 *
 * Pure DTO object with no inheritance.
 */

data class BankConnection(
    val id: String,
    var name: String,
    val providerId: Long?,
    var status: String?,
    val autoSync: Boolean?,
    val mainGroup: Boolean?,
    val creationDate: Int?,
    val channels: ArrayList<*>,
    val balance: Double,
    val logoUrl: String?,
    /** A human-readable message explaining why this connection is unavailable. */
    val unavailableMessage: String?,
    val lastSuccess: Date?,
    val bankDetails: List<*>,
    /** Bank accounts related to this connection.  */
    var bankAccounts: List<*>,
    val ownerName: String?,
    val constraints: ConnectionConstraints?,
    val providerPaymentCapabilities: List<*>?
) : Comparable<BankConnection> {

    /** Sorts the connections by name, ignoring case. */
    override fun compareTo(other: BankConnection): Int =
        this.name.compareTo(other.name, ignoreCase = true)
}
