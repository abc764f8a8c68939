/*
 * Carries out account and connection actions whose variant is chosen by the kind integer given at
 * construction. Kind 10 or any other value picks budget or savings accounts, kind 5 or any other
 * value closes or reopens an account, and kind 6 or any other value closes or reopens a
 * connection. Kinds 0 to 3 or any other value pick which rule checkAccountRule applies. Every
 * action reads or writes through the repository, and each rule loads the account's bank connection
 * fresh on every call. A rule reports false when the account has no connection id or the
 * connection is not found.
 */
package account

import app.account.history.AccountBalanceEntry
import app.account.history.BalanceHistorySampling
import app.account.model.AccountPeriod
import app.account.model.BankAccount
import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.connection.Channel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class AccountActionsUseCase(
    val repository: AccountsRepository,
    // Selects which variant of the kind-dependent operations this instance performs
    private val kind: Int,
) {
    /**
     * Filters on one flag chosen by kind: includedInBudget for 10 and includedInSavings for any
     * other value. A null flag counts as not set, so such accounts are left out, and the order
     * follows getAllAccounts.
     */
    fun getFlaggedAccounts(): List<BankAccount> {
        var out: MutableList<BankAccount> = ArrayList<BankAccount>()
        when (kind) {
            10 -> {
                val accounts: List<BankAccount> = repository.getAllAccounts()
                out = ArrayList<BankAccount>()
                for (account in accounts) {
                    if (account.includedInBudget ?: false) {
                        out.add(account)
                    }
                }

            }

            else -> {
                val accounts = repository.getAllAccounts()
                out = ArrayList<BankAccount>()
                for (account in accounts) {
                    if (account.includedInSavings ?: false) {
                        out.add(account)
                    }
                }
            }
        }

        return out
    }

    /**
     * Marks a connection as synchronising. The connection, each of its channels and each account
     * that is neither MANUAL nor CLOSED are set to running in memory, and then the whole
     * connection is written back with one update. An unknown id returns without writing. Every
     * channel and account element is cast, so an element of another type throws
     * ClassCastException.
     */
    fun markRunning(id: String) {
        val bankConnection = repository.getBankConnection(id) ?: return

        bankConnection.status = "RUNNING"
        bankConnection.channels.forEach { item -> (item as Channel).status = "RUNNING" }
        val accountIterator: Iterator<*> = bankConnection.bankAccounts.iterator()

        var bankAccount: BankAccount
        while (accountIterator.hasNext()) {
            bankAccount = accountIterator.next() as BankAccount
            if (bankAccount.status != AccountStatus.MANUAL && bankAccount.status != AccountStatus.CLOSED) {
                bankAccount.originalAccountInfo.status = AccountSynchroStatus.Running
                bankAccount.bankConnectionStatus = SynchroStatus.Running
            }
        }

        repository.updateBankConnection(bankConnection)
    }

    /**
     * Deletes only when both the connection id and the account id are set; otherwise no repository
     * call is made.
     */
    suspend fun deleteAccount(bankAccount: BankAccount) {
        bankAccount.bankConnectionId?.also { bankConnectionId: String ->
            bankAccount.id?.run {
                repository.deleteBankAccount(bankConnectionId, this)
            }
        }
    }

    /**
     * Closes the account when kind is 5 and reopens it for any other kind, passing id, name and
     * connection id. A missing id or connection id skips the call.
     */
    suspend fun refreshAccount(bankAccount: BankAccount) {

        when (kind) {
            5 -> bankAccount.bankConnectionId?.also { bankConnectionId: String ->
                bankAccount.id?.run {
                    repository.closeAccount(this, bankAccount.name, bankConnectionId)
                }
            }

            else -> {
                bankAccount.bankConnectionId?.also { bankConnectionId: String ->
                    bankAccount.id?.run {
                        repository.reOpenAccount(this, bankAccount.name, bankConnectionId)
                    }
                }
            }
        }

    }

    /**
     * Answers one question chosen by kind: 0 closable, 1 reOpen, 2 canBeDeleted, 3 renameable, and
     * any other value linked. Each branch starts at false and can only become true once the
     * connection is found.
     */
    fun checkAccountRule(bankAccount: BankAccount): Boolean {
        return when (kind) {
            0 -> {
                var closable = false
                bankAccount.bankConnectionId?.run {
                    repository.getBankConnection(this)?.also { bankConnection ->
                        closable = true
                        // True when every account but one is closed, for example 3 accounts of
                        // which 2 are closed. In that case lastAccountCanBeClosed applies instead
                        // of accountCanBeClosed.
                        var oneLeft =
                            bankConnection.bankAccounts.filter { (it as BankAccount).status == AccountStatus.CLOSED }.size == bankConnection.bankAccounts.size - 1
                        if (bankConnection.status == "CLOSED") {
                            closable = false
                        } else {
                            // A non-null constraint is combined by AND with the account being
                            // active. A null constraint falls through the elvis, so only
                            // isInactive decides.
                            if (oneLeft) bankConnection.constraints?.lastAccountCanBeClosed?.run {
                                closable = this && !bankAccount.isInactive
                            } ?: bankAccount.isInactive.run {
                                closable = !this
                            } else {
                                bankConnection.constraints?.accountCanBeClosed?.run {
                                    closable = this && !bankAccount.isInactive
                                } ?: bankAccount.isInactive.run {
                                    closable = !this
                                }
                            }
                        }
                    }
                }
                closable
            }

            1 -> {
                var reOpen = false
                bankAccount?.bankConnectionId?.run {
                    repository.getBankConnection(this)?.also { bankConnection ->
                        reOpen = true
                        // The accountCanBeClosed constraint, when present, sets the starting
                        // value. The checks below can only lower it, so reopening needs a CLOSED
                        // account on a connection that is neither RUNNING nor CLOSED.
                        bankConnection.constraints?.accountCanBeClosed?.run {
                            reOpen = this
                        }
                        if (bankConnection.status == "RUNNING") {
                            reOpen = false
                        }
                        if (bankConnection.status == "CLOSED") {
                            reOpen = false
                        }
                        if (bankAccount.status != AccountStatus.CLOSED) {
                            reOpen = false
                        }
                    }
                }
                reOpen
            }

            2 -> {
                var canBeDeleted = false
                bankAccount?.bankConnectionId?.run {
                    repository.getBankConnection(this)?.also { bankConnection ->
                        canBeDeleted = true
                        // A connection with a single account uses lastAccountCanBeDeleted, and
                        // otherwise accountCanBeDeleted is used. Either way a syncing account
                        // cannot be deleted, and a null constraint leaves the decision to
                        // isSyncing alone.
                        if (bankConnection.bankAccounts.size == 1) {
                            bankConnection.constraints?.lastAccountCanBeDeleted?.run {
                                canBeDeleted = this && !bankAccount.isSyncing
                            } ?: bankAccount.isSyncing
                                .also {
                                    canBeDeleted = !it
                                }
                        } else {
                            bankConnection.constraints?.accountCanBeDeleted?.run {
                                canBeDeleted = this && !bankAccount.isSyncing
                            } ?: bankAccount.isSyncing
                                .also {
                                    canBeDeleted = !it
                                }
                        }
                    }
                }
                canBeDeleted
            }

            3 -> {
                var renameable = false
                bankAccount?.bankConnectionId?.run {
                    repository.getBankConnection(this)?.also {
                            bankConnection ->

                        renameable = true
                        // The accountCanBeRenamed constraint sets the starting value. A running
                        // connection status on the account, or a SUSPENDED or PENDING_CONSENT
                        // account, then forces false.
                        bankConnection.constraints?.accountCanBeRenamed?.run {
                            renameable = this
                        }
                        if (bankAccount.bankConnectionStatus == SynchroStatus.Running) {
                            renameable = false
                        }
                        if (bankAccount.status == AccountStatus.SUSPENDED) {
                            renameable = false
                        }
                        if (bankAccount.status == AccountStatus.PENDING_CONSENT) {
                            renameable = false
                        }
                    }
                }
                renameable
            }

            else -> {
                var linked = false
                bankAccount?.bankConnectionId?.run {
                    repository.getBankConnection(this)?.also { bankConnection ->
                        if (hasChannelWithResult(bankConnection)) {
                            linked = true
                            if (bankAccount.status == AccountStatus.MANUAL || bankAccount.status == AccountStatus.CLOSED) {
                                linked = false
                            }
                        }
                    }
                }
                linked
            }
        }
    }

    /**
     * Fetches daily balance entries from the start of the period up to now, in GMT. The period
     * maps to a calendar field and a negative offset; for example, SIX_MONTH subtracts 6 months,
     * so on 20 August the start is 20 February. Periods outside the mapping, ALL among them, leave
     * the start null, and the whole fetched list is returned.
     */
    suspend fun getTransactionsForPeriod(
        accountId: String,
        period: AccountPeriod?
    ): List<AccountBalanceEntry> {
        val to = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val toDate: Date = to.time

        var beginningPeriod: Pair<Int, Int>? = null

        period?.also {
            when (it) {
                AccountPeriod.ONE_WEEK -> beginningPeriod = Pair(Calendar.DAY_OF_MONTH, -7)
                AccountPeriod.ONE_YEAR -> beginningPeriod = Pair(Calendar.YEAR, -1)
                AccountPeriod.SIX_MONTH -> beginningPeriod = Pair(Calendar.MONTH, -6)
                AccountPeriod.THREE_MONTH -> beginningPeriod = Pair(Calendar.MONTH, -3)
                AccountPeriod.ONE_MONTH -> beginningPeriod = Pair(Calendar.MONTH, -1)
                AccountPeriod.THREE_YEAR -> beginningPeriod = Pair(Calendar.YEAR, -3)
                AccountPeriod.FIVE_YEAR -> beginningPeriod = Pair(Calendar.YEAR, -5)


                else ->  {}
            }

        }

        val fromDate = beginningPeriod?.let {
            with(to) {
                // This shifts the calendar itself, so afterwards to.time is the start of the
                // period, not now. toDate was captured earlier to keep the end of the range.
                add(it.first, it.second)
                time
            }
        }


        val transactions: List<AccountBalanceEntry> = repository.fetchRecords(
            accountId = accountId,
            from = fromDate,
            to = toDate,
            sampling = BalanceHistorySampling.DAYS
        )

        if (period != AccountPeriod.ALL) {

            // Keeps entries after the start instant or on the start day, so entries from earlier
            // on that same day still count.
            return transactions.filter {
                return@filter (it.date.after(to.time))
                        || DateUtils.isSameDay(it.date, to.time)
            }
        } else {
            return transactions
        }
    }

    /**
     * Closes the connection when kind is 6 and reopens it for any other kind.
     */
    suspend fun removeConnection(bankConnection: BankConnection) {
        val bankConnectionId: String = bankConnection.id

        when(this.kind) {
            6 -> this.repository.closeConnection(bankConnectionId)
            else -> this.repository.reOpenConnection(bankConnectionId)
        }
    }

    companion object {
        @JvmStatic
        fun hasChannelWithResult(connection: BankConnection): Boolean {
            for (channel in connection.channels.filterIsInstance<Channel>()) {
                if (channel.status == "CHALLENGE_CANCELLED" ||
                    channel.status == "CHALLENGE_FAILED" ||
                    channel.status == "CHALLENGE_REQUIRED" ||
                    channel.status == "CHALLENGE_TIMED_OUT" ||
                    channel.status == "FAILED" ||
                    channel.status == "NEVER" ||
                    channel.status == "PARTIAL_SUCCESS" ||
                    channel.status == "PASSWORD_CHANGE_REQUIRED" ||
                    channel.status == "SERVICE_UNAVAILABLE" ||
                    channel.status == "SUCCESS" ||
                    channel.status == "USER_ACTION_REQUIRED"
                ) {
                    return true
                }
            }
            return false
        }
    }
}
