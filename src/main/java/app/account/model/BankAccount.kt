package app.account.model

import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.domain.account.info.AccountOwner
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.account.info.AccountUsage
import com.pelnenex.domain.account.info.CreditCard
import com.pelnenex.domain.account.loan.Loan
import com.pelnenex.domain.account.savings.Savings
import com.pelnenex.domain.investments.Balance
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo
import java.util.Date

/**
 * Representation of a bank account.
 *
 * Pure DTO object with no inheritance. Derived values are exposed as Kotlin properties.
 */
data class BankAccount(
    val id: String?,
    var viewId: String?,
    /** Official number of the account. */
    val accountNumber: String?,
    var name: String,
    val balance: Balance?,
    var status: AccountStatus?,
    val bankConnectionId: String?,
    val bankConnectionName: String?,
    var bankConnectionStatus: SynchroStatus?,
    /** Type of the account, may differ from [specializedType]. */
    val type: AccountTypeV3?,
    val specializedType: String?,
    val specializedTypeFamily: String?,
    val iban: String,
    val currency: String?,
    val includedInTrends: Boolean?,
    var includedInBudget: Boolean?,
    var includedInSavings: Boolean?,
    var includedInAssets: Boolean?,
    var includedInForecast: Boolean?,
    val creationDate: Date?,
    val closeDate: Date?,
    val loan: Loan?,
    val savings: Savings?,
    val creditCard: CreditCard?,
    val pendingBalance: Double,
    val errorReason: String,
    val lastChannelDefinitionId: String?,
    val usage: AccountUsage?,
    val owner: AccountOwner?,
    val classification: String?,
    /** The original account info this account was built from. */
    val originalAccountInfo: BankAccountInfo
) : Comparable<BankAccount> {

    // ************************** CUSTOM PROPERTIES ************************************** //
    /** [true] if [status] is not null and neither closed nor suspended, [false] otherwise.  */
    val isUsable = status != null && status != AccountStatus.CLOSED && status != AccountStatus.SUSPENDED

    /**
     * Recomputed on each read, so it follows later changes to the mutable [status], whereas
     * [isUsable] keeps the value [status] had at construction. An account in PENDING_CONSENT is
     * inactive yet still usable.
     */
    val isInactive: Boolean
        get() = (status != null && (status!! == AccountStatus.CLOSED || status!! == AccountStatus.SUSPENDED
                || status!! == AccountStatus.PENDING_CONSENT))
    /**
     * Reads the connection-level [bankConnectionStatus], so it can be true for an account whose
     * own sync is not running. Gives false when that status is null.
     */
    val isSyncing: Boolean
        get() = bankConnectionStatus != null && bankConnectionStatus === SynchroStatus.Running

    /**
     * Uses this account's own sync status taken from [originalAccountInfo], not any field copied
     * into this object. Gives false when that status is null.
     */
    val isAccountSyncing: Boolean
        get() = originalAccountInfo.status != null && originalAccountInfo.status === AccountSynchroStatus.Running

    // ******************** COMPARABLE ********************************** //
    /** Sorts accounts by name, ignoring case. */
    override fun compareTo(other: BankAccount): Int =
        this.name.compareTo(other.name, ignoreCase = true)
}
