/*
 * Keeps the app's list of bank connections and their accounts in step with the server, and tells
 * subscribers what changed. Each operation first calls the remote API, then edits the connection
 * list held by the local repository, then emits a BaseKey event such as an added, updated or
 * deleted connection or account. Many operations then refetch the connection so the local copy
 * matches the server. Fetched data is merged inside synchronized on the local repository, and the
 * list is replaced by a modified copy rather than edited in place. Listeners are registered by
 * UUID and called on the emitting thread, and balance history comes from a cache that holds only
 * the last successful fetch.
 */
package app.account.source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.domain.account.CloseAccountBody
import com.pelnenex.domain.account.ReOpenAccountBody
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.connection.rename.RenameConnectionBody
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.LoanAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.SavingsAccountInfo
import com.pelnenex.gwt.rpc.client.pfm.DeleteBankAccountAction
import com.pelnenex.gwt.rpc.client.pfm.account.EditBankAccountAction
import com.pelnenex.gwt.rpc.client.pfm.account.EditBankAccountResult
import app.account.data.AccountDataSource
import app.account.data.AccountSource
import app.account.model.BankAccount
import com.pelnenex.domain.connection.Channel
import app.account.model.BankConnection
import app.account.subtype.AddedBankConnection
import app.account.subtype.BankAccountFactory
import app.account.subtype.BaseKey
import app.account.subtype.DeletedBankAccount
import app.account.subtype.DeletedBankConnection
import app.account.subtype.EmptyKey
import app.account.subtype.ErrorBankAccount
import app.account.subtype.NewAddedBankConnection
import app.account.subtype.SharedKey
import app.account.subtype.UpdatedBankAccount
import app.account.subtype.UpdatedBankConnection
import app.actioncard.ActionCardData
import app.accounts.AccountListUpdateHandler
import app.filter.AccountsRepositoryLocalInterface
import app.filter.BankConnectionRepository
import app.launch.ConnectionMapper
import app.sync.Task2
import app.result.ApiResultSuccess
import app.account.history.AccountBalanceEntry
import app.account.history.BalanceHistorySampling
import app.factory.ActionCardsRepositoryInterface
import logging.AppLogger
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Every method reaches the server by casting apiRepository to AccountDataSource and reaches local
 * state by casting accountsRepositoryLocal to BankConnectionRepository. fetchBankConnection also
 * casts syncRepository to AccountListUpdateHandler. Passing other implementations makes those
 * calls fail with ClassCastException.
 */
class AccountsRepository(
    private val accountsRepositoryLocal: AccountsRepositoryLocalInterface,
    private val apiRepository: AccountSource,
    private val bankAccountMapper: BankAccountFactory,
    private val actionCardsRepository: ActionCardsRepositoryInterface,
    private val syncRepository: Task2
) : app.account.subtype.AccountsRepository {
    /**
     * Keyed by the UUID the subscriber chose, so it can remove itself with the same id. The
     * concurrent map lets listeners be added or removed from other threads while notifyListeners
     * iterates.
     */
    private val listeners: ConcurrentHashMap<UUID, (BaseKey) -> Unit> = ConcurrentHashMap()
    /**
     * Holds the sorted result of the last successful balance history fetch, whichever account it
     * was for. fetchRecords replaces it whole and reads it back only on a cache hit.
     */
    private var cachedRecords = listOf<AccountBalanceEntry>()

    /**
     * Builds eight savings and three loan account infos through the helpers below, each with its
     * own random id, and gathers them into one list per kind.
     */
    init {
        val dateFormat = SimpleDateFormat("dd/mm/yy", Locale.FRANCE)
        val cash1 = createSavingsAccountInfo(
            "Livret A - SOGE",
            AccountSynchroStatus.Success,
            500.0,
            null,
            "67890",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "LIVA",
            "LIV"
        )
        val retirement = createSavingsAccountInfo(
            "Livret B - SOGE",
            AccountSynchroStatus.Success,
            500.0,
            null,
            "67890",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "LIVA",
            "LIV"
        )
        val retirement2 = createSavingsAccountInfo(
            "Livret C - SOGE",
            AccountSynchroStatus.Success,
            500.0,
            null,
            "67890",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "LIVA",
            "LIV"
        )
        val pel = createSavingsAccountInfo(
            "PEL - SOGE",
            AccountSynchroStatus.Closed,
            2100.0,
            dateFormat.parse("15/07/10"),
            "13579",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "PEL",
            "TERME"
        )
        val bourse = createSavingsAccountInfo(
            "Bourse - Savings",
            AccountSynchroStatus.Success,
            15000.0,
            dateFormat.parse("15/07/10"),
            "13579",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "PEA",
            "BOURSE"
        )
        val retraite = createSavingsAccountInfo(
            "Retraite - Savings",
            AccountSynchroStatus.Success,
            35000.0,
            dateFormat.parse("15/07/10"),
            "13579",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "RETRAITE",
            "RETRAITE"
        )
        val immo = createSavingsAccountInfo(
            "Immo - Savings",
            AccountSynchroStatus.Success,
            76000.0,
            dateFormat.parse("15/07/10"),
            "13579",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "IMMO",
            "IMMO"
        )
        val immo2 = createSavingsAccountInfo(
            "Immo2 - Savings",
            AccountSynchroStatus.Success,
            5000.0,
            dateFormat.parse("15/07/10"),
            "13579",
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            "IMMO",
            "IMMO"
        )
        ArrayList<SavingsAccountInfo>().apply {
            add(cash1)
            add(retirement)
            add(retirement2)
            add(pel)
            add(bourse)
            add(retraite)
            add(immo)
            add(immo2)
        }

        // The next debit date of each loan is the first day of the month after the moment this
        // repository is constructed.
        val creditConso = createLoanAccountInfo(
            "Prêt Immobilier",
            AccountSynchroStatus.Success,
            -134030.0,
            dateFormat.parse("01/07/10") ?: Date(),
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            dateFormat.parse("01/01/01") ?: Date(),
            dateFormat.parse("01/01/31") ?: Date(),
            -200000.0,
            IntervalUnit.month,
            firstDayOfNextMonth(Date()),
            250.0,
            "REAL_ESTATE_LOAN"
        )
        val mortgage = createLoanAccountInfo(
            "Prêt Conso",
            AccountSynchroStatus.Success,
            -24030.0,
            dateFormat.parse("01/07/10") ?: Date(),
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            dateFormat.parse("01/01/01") ?: Date(),
            dateFormat.parse("01/01/31") ?: Date(),
            -200000.0,
            IntervalUnit.month,
            firstDayOfNextMonth(Date()),
            250.0,
            "PERSONAL_LOAN"
        )
        val mortgage2 = createLoanAccountInfo(
            "Prêt Conso 2",
            AccountSynchroStatus.Success,
            -20030.0,
            dateFormat.parse("01/07/10") ?: Date(),
            dateFormat.parse("01/02/10") ?: Date(),
            SynchroStatus.Success,
            dateFormat.parse("01/01/01") ?: Date(),
            dateFormat.parse("01/01/31") ?: Date(),
            -200000.0,
            IntervalUnit.month,
            firstDayOfNextMonth(Date()),
            250.0,
            "PERSONAL_LOAN"
        )
        ArrayList<LoanAccountInfo>().apply {
            add(creditConso)
            add(mortgage)
            add(mortgage2)
        }
    }

    /**
     * The RPC delete is sent first, and the local removal and events follow without looking at its
     * answer. When the connection is left with no account, deleteConnection runs. That makes a
     * second server call and removes the connection locally only if the second call succeeds.
     */
    override suspend fun deleteBankAccount(
        bankConnectionId: String,
        bankAccountId: String
    ) {
        // Call api rpc delete
        (apiRepository as AccountDataSource).run {
            apiV1.sendCr(DeleteBankAccountAction(bankConnectionId, bankAccountId))
        }
        // Delete account from connection
        (accountsRepositoryLocal as BankConnectionRepository).run {
            // The account is removed from every local connection that holds its id, not only from
            // bankConnectionId. The list is reassigned rather than edited in place, under the lock
            // that the fetches merge under.
            synchronized(this) {
                connections = connections.toMutableList().also { cnx ->
                    cnx.forEach { connection ->
                        connection.bankAccounts = connection.bankAccounts.toMutableList().apply {
                            removeIf { (it as BankAccount).id == bankAccountId }
                        }
                    }
                }
            }
            // Notify deletion
            notifyListeners(DeletedBankAccount(bankAccountId))
            // If no more account, delete connection
            findConnectionById(bankConnectionId)?.let { cnx ->
                if (cnx.bankAccounts.isEmpty()) deleteConnection(bankConnectionId)
            }
        }
    }

    override suspend fun deleteConnection(id: String) {
        // Call api delete
        (apiRepository as AccountDataSource).run {
            apiV2.deleteConnectionCr(id)
        }.also {
            // Only a successful HTTP response leads to the local removal and the
            // DeletedBankConnection event. On failure, nothing local changes and no event is
            // emitted.
            if (it.isSuccessful)
            // Delete connection from local list
                (accountsRepositoryLocal as BankConnectionRepository).run {
                    synchronized(this) {
                        connections = connections.toMutableList().apply {
                            removeAt(indexOfFirst { cnx -> cnx.id == id })
                        }
                    }
                    // Notify deletion
                    notifyListeners(DeletedBankConnection(id))
                }
        }
    }

    /**
     * The account is marked CLOSED locally and announced before fetchBankConnection reloads its
     * connection. Listeners therefore get UpdatedBankAccount first, then UpdatedBankConnection or
     * NewAddedBankConnection from the fetch, whose copy replaces this local edit.
     */
    override suspend fun closeAccount(id: String, closeDate: String, connectionId: String) {
        (apiRepository as AccountDataSource).run {
            apiV2.closeAccount(id, CloseAccountBody(closeDate))
        }

        (accountsRepositoryLocal as BankConnectionRepository).run {
            val account = findAccountById(id)
            // An id not held locally yields ErrorBankAccount and no refetch, although the server
            // call has already been made.
            if (account == null) {
                notifyListeners(ErrorBankAccount(id))
            } else {
                account.status = AccountStatus.CLOSED
                replaceAccount(account)
                notifyListeners(UpdatedBankAccount(id))
                fetchBankConnection(connectionId)
            }
        }
    }

    /**
     * Fills a SavingsAccountInfo with the given name, balance, dates and types, and fixed values
     * for the rest: group name, yield, invested and interest totals, and both inclusion flags set
     * true. A null specializedType becomes an empty string, and a null groupStatus becomes
     * SynchroStatus.None.
     */
    private fun createSavingsAccountInfo(
        name: String,
        status: AccountSynchroStatus,
        balance: Double,
        closeDate: Date?,
        accountNumber: String,
        creationDate: Date?,
        groupStatus: SynchroStatus?,
        specializedType: String?,
        specializedTypeFamily: String
    ): SavingsAccountInfo {
        val savings = SavingsAccountInfo()
        // Math.random() gives a double in [0, 1), so the id is that number's decimal text. Ids
        // differ from run to run and are not checked for clashes.
        savings.id = Math.random().toString()
        savings.name = name
        savings.status = status
        savings.currentBalance = balance
        // The balance date and effect date are the moment of creation, not a parameter.
        savings.currentBalanceDate = Date()
        savings.closeDate = closeDate
        savings.accountGroupName = "Test"
        savings.accountNumber = accountNumber
        savings.specializedTypeFamily = specializedTypeFamily
        savings.specializedType = specializedType.orEmpty()
        savings.creationDate = creationDate
        savings.accountGroupStatus = groupStatus ?: SynchroStatus.None
        savings.effectDate = Date()
        savings.yieldRate = 0.03
        savings.rawInvested = 500.0
        savings.earnedInterestTotal = 300.0
        savings.rawDisinvested = 100.0
        savings.viewId = null
        savings.isIncludedInSavings = true
        savings.isIncludedInBudget = true
        return savings
    }

    /**
     * Follows the same pattern as the savings helper, for loans. The debit repeats every single
     * periodUnit because debitPeriodValue is fixed at 1. The interest rate and account number are
     * fixed, and a null groupStatus becomes SynchroStatus.None.
     */
    private fun createLoanAccountInfo(
        name: String,
        status: AccountSynchroStatus,
        balance: Double,
        closeDate: Date?,
        creationDate: Date?,
        groupStatus: SynchroStatus?,
        startDate: Date?,
        endDate: Date?,
        initialLoanedAmount: Double?,
        periodUnit: IntervalUnit,
        debitDate: Date?,
        debitAmount: Double?,
        specializedTypeFamily: String
    ): LoanAccountInfo {
        val loan = LoanAccountInfo()
        loan.id = Math.random().toString()
        loan.startDate = startDate
        loan.endDate = endDate
        loan.currentInterestRate = 0.01
        loan.initialLoanedAmount = initialLoanedAmount
        loan.debitPeriodUnit = periodUnit
        loan.debitPeriodValue = 1
        loan.nextDebitAmount = debitAmount
        loan.nextDebitDate = debitDate
        loan.specializedTypeFamily = specializedTypeFamily
        loan.debitedAccountId = null
        loan.name = name
        loan.status = status
        loan.currentBalance = balance
        loan.currentBalanceDate = Date()
        loan.closeDate = closeDate
        loan.accountGroupName = "Test"
        loan.accountNumber = "13579"
        loan.creationDate = creationDate
        loan.accountGroupStatus = groupStatus ?: SynchroStatus.None
        loan.viewId = null
        loan.isIncludedInBudget = true
        loan.isIncludedInSavings = true
        return loan
    }

    /**
     * Asks the server to synchronize every connection, then reloads the whole list through
     * fetchBankConnections without checking the first response.
     */
    override suspend fun synchronizeConnections() {
        (apiRepository as AccountDataSource).run {
            apiV2.synchronizeConnectionsCr()
        }
        fetchBankConnections()
    }

    override suspend fun synchronizeConnection(id: String): Boolean {
        val response = (apiRepository as AccountDataSource).run {
            apiV2.synchronizeConnectionCr(id)
        }
        // Only a successful response triggers the refetch of that one connection. The returned
        // flag is the synchronize call's success, not the fetch's outcome.
        if (response.isSuccessful) {
            fetchBankConnection(id)
        }
        return response.isSuccessful
    }

    /**
     * Unlike closeAccount, a connection not held locally is passed over with no event. Otherwise
     * its status becomes the string CLOSED, the change is announced, and the connection is
     * refetched from the server, which replaces this local edit.
     */
    override suspend fun closeConnection(id: String) {
        (apiRepository as AccountDataSource).run {
            apiV2.closeConnection(id)
        }

        (accountsRepositoryLocal as BankConnectionRepository).run {
            val connection = findConnectionById(id)
            if (connection != null) {
                connection.status = "CLOSED"
                replaceConnection(connection)
                notifyListeners(UpdatedBankConnection(id))
                fetchBankConnection(id)
            }
        }
    }

    companion object {
        /**
         * Uses the deprecated Date fields, where year counts from 1900 and month from 0 (11 is
         * December), and the result is local midnight. A date in March (month 2) gives April 1
         * (month 3). Any December date gives January 1 of the following year through the else
         * branch.
         */
        fun firstDayOfNextMonth(date: Date): Date {
            return if (date.month != 11) Date(date.year, date.month + 1, 1) else
                Date(date.year + 1, 0, 1)
        }
    }

    /**
     * Builds a new list on each call by walking the connections in order and then their accounts
     * in order. Entries that are not BankAccount instances are left out.
     */
    override fun getAllAccounts(): ArrayList<BankAccount> {
        return ArrayList<BankAccount>().apply {
            (accountsRepositoryLocal as BankConnectionRepository).connections.forEach { connection ->
                addAll(connection.bankAccounts.filterIsInstance<BankAccount>())
            }
        }
    }

    override fun getBankConnection(id: String): BankConnection? {
        return (accountsRepositoryLocal as BankConnectionRepository).findConnectionById(id)
    }

    /**
     * Reads the local list only; nothing is fetched from the server.
     */
    override fun getBankConnections(): List<BankConnection?> {
        return (accountsRepositoryLocal as BankConnectionRepository).connections
    }

    /**
     * Mirrors closeAccount, but the status it sets is the synchro status on originalAccountInfo
     * (Running) rather than the account's own status.
     */
    override suspend fun reOpenAccount(id: String, reOpenDate: String, connectionId: String) {
        (apiRepository as AccountDataSource).run {
            apiV2.reOpenAccount(id, ReOpenAccountBody(reOpenDate))
        }

        (accountsRepositoryLocal as BankConnectionRepository).run {
            val account = findAccountById(id)
            if (account == null) {
                notifyListeners(ErrorBankAccount(id))
            } else {
                // The !! throws NullPointerException for an account without original info, after
                // the server call has already been made.
                account.originalAccountInfo!!.status = AccountSynchroStatus.Running
                replaceAccount(account)
                notifyListeners(UpdatedBankAccount(id))
                fetchBankConnection(connectionId)
            }
        }
    }

    /**
     * Mirrors closeConnection, with the status string RUNNING.
     */
    override suspend fun reOpenConnection(id: String) {
        (apiRepository as AccountDataSource).run {
            apiV2.reOpenConnection(id)
        }

        (accountsRepositoryLocal as BankConnectionRepository).run {
            val connection = findConnectionById(id)
            if (connection != null) {
                connection.status = "RUNNING"
                replaceConnection(connection)
                notifyListeners(UpdatedBankConnection(id))
                fetchBankConnection(id)
            }
        }
    }

    /**
     * Fetches the bank connections again for callers that do not suspend; the fetch runs on the IO
     * dispatcher and a failure leaves the local connections as they are.
     */
    fun refresh() {
        // A new scope is created on each call and the job is not kept. refresh returns at once,
        // and callers learn the outcome only through listener events.
        CoroutineScope(Dispatchers.IO).launch { runCatching { fetchBankConnections() } }
    }

    /**
     * Fetches account groups, connections and accounts, builds a BankConnection for each server
     * connection that has an account group with the same id, and merges them into the local list.
     * The return value is the freshly built list, not the merged local list.
     */
    override suspend fun fetchBankConnections(): List<BankConnection?> {
        // The local connections before the fetch: those that it no longer returns were deleted
        val held = (accountsRepositoryLocal as BankConnectionRepository).connections.map { it.id }
        (apiRepository as AccountDataSource).run {
            val accountGroups = fetchAccountGroups()
            val apiConnections = apiV2.getConnectionsCr(1, 400)
            // Any result other than ApiResultSuccess is treated as no accounts. Connections are
            // then still built and merged, each with an empty account list, instead of the fetch
            // failing.
            val accounts = when (val result = fetchAccounts(null)) {
                is ApiResultSuccess -> result.data
                else -> emptyList()
            }

            val bankConnections = ArrayList<BankConnection>().apply {
                // A server connection with no account group of the same id is left out of the
                // result. If it was held locally before the fetch, it is therefore treated as
                // deleted below.
                apiConnections.forEach { connection ->
                    accountGroups.find { it.id == connection.id }?.let {
                        // Each connection gets only the accounts whose connectionId equals its id.
                        // An account matching no connection is dropped.
                        add(
                            ConnectionMapper.toConnectionModel(
                                connection,
                                it,
                                accounts.filter { acc -> acc.connectionId == connection.id },
                                bankAccountMapper
                            )
                        )
                    }
                }
            }

            (accountsRepositoryLocal as BankConnectionRepository).run {
                // Merged under the local repository's lock, as fetchBankConnection merges, so that a
                // connection fetched or deleted meanwhile is not lost
                synchronized(this) {
                    // An empty result replaces the whole list at once. No per-connection
                    // DeletedBankConnection events are sent, only SharedKey, and the hidden
                    // provider set is emptied.
                    if (bankConnections.isEmpty()) {
                        connections = bankConnections.toMutableList()
                        // No connection left: clear hidden providers
                        actionCardsRepository.preferences.putStringSet(
                            "hiddenProviders",
                            emptySet()
                        )
                        notifyListeners(SharedKey.INSTANCE)
                    } else {
                        // Whether the local list was empty before this fetch
                        val wasEmpty = connections.isEmpty()
                        // wasEmpty is read once before the loop. When the list starts empty, every
                        // connection of this fetch gets AddedBankConnection and the batch ends
                        // with EmptyKey; otherwise each new one gets NewAddedBankConnection.
                        // Example: local list empty, server returns A and B gives Added A, Added
                        // B, EmptyKey.
                        bankConnections.forEach { connection ->
                            val existingConnection = findConnectionById(connection.id)
                            // If new connection
                            if (existingConnection == null) {
                                connections = connections.toMutableList().also {
                                    it.add(connection)
                                }

                                // Remove the provider's action card from hidden providers
                                if (!wasEmpty) {
                                    // typeCard is EMBEDDED when some embedded channel has status
                                    // EMPTY and no redirect channel does. It is REDIRECT in the
                                    // opposite case, and null when neither or both kinds have an
                                    // EMPTY channel. Example: an EMPTY embedded channel with a
                                    // redirect channel in another status gives EMBEDDED; EMPTY
                                    // channels of both kinds give null.
                                    val typeCard = connection.run {
                                        val embedded = channels.filterIsInstance<Channel>().firstOrNull { channel -> channel.isEmbedded() && channel.status == "EMPTY" }
                                        val redirect = channels.filterIsInstance<Channel>().firstOrNull { channel -> channel.isRedirect() && channel.status == "EMPTY" }
                                        if (embedded == null && redirect == null || embedded != null && redirect != null)
                                            null
                                        else if (embedded != null)
                                            "EMBEDDED"
                                        else if (redirect != null)
                                            "REDIRECT"
                                        else null
                                    }

                                    connection.providerId?.let { id ->
                                        val actionCardInfo = ActionCardData(id.toString(), typeCard)
                                        actionCardsRepository.preferences.run {
                                            // The hidden entry is removed by exact string match
                                            // against the Gson JSON of ActionCardData(providerId
                                            // as text, typeCard). It disappears only if it was
                                            // stored with the same fields and type, and a missing
                                            // set is treated as empty.
                                            putStringSet(
                                                "hiddenProviders",
                                                getStringSet("hiddenProviders", emptySet())!! - Gson().toJson(
                                                    actionCardInfo
                                                )
                                            )
                                        }
                                    }
                                }

                                if (wasEmpty)
                                    notifyListeners(AddedBankConnection(connection.id))
                                else
                                    notifyListeners(NewAddedBankConnection(connection.id))
                            }
                            // If updated connection
                            else {
                                // A known id is replaced by the fetched copy and announced as
                                // updated, even when nothing in it changed.
                                replaceConnection(connection)
                                notifyListeners(UpdatedBankConnection(connection.id))
                            }
                        }
                        // If deleted connection (on the server, elsewhere)
                        val deleted = connections.filter { it.id in held && bankConnections.none { c -> c.id == it.id } }
                        // Only connections held before this fetch and absent from its result count
                        // as deleted. A connection that fetchBankConnection added during the round
                        // trip is not in held, so it survives. Example: held {A, B}, result {A}, C
                        // added meanwhile, so B is removed and C kept.
                        connections = connections.toMutableList().also { it.removeAll(deleted) }
                        deleted.forEach { notifyListeners(DeletedBankConnection(it.id)) }
                        if (wasEmpty) notifyListeners(EmptyKey.INSTANCE)
                    }
                }
            }

            return bankConnections
        }
    }

    /**
     * Logs the event, then calls each listener in turn on the calling thread. The merges call this
     * while holding the local repository's lock, so a listener runs inside that lock and a slow
     * listener delays other merges.
     */
    override fun notifyListeners(baseKey: BaseKey) {
        AppLogger.log("AccountsRepository send an $baseKey event")
        listeners.forEach {
            it.value(baseKey)
        }
    }

    /**
     * Registering a UUID that is already present replaces its listener rather than adding a second
     * one.
     */
    override fun addListener(uuid: UUID, listener: (BaseKey) -> Unit) { listeners[uuid] = listener }

    /**
     * Removing an unknown UUID does nothing.
     */
    override fun removeListener(uuid: UUID) { listeners.remove(uuid) }

    /**
     * The edited fields are written onto the account's originalAccountInfo object itself before
     * sending. Forecast inclusion is carried only for checking account infos. Without original
     * info, ErrorBankAccount is sent and no server call is made.
     */
    override suspend fun editBankAccount(bankAccount: BankAccount) {
        // The info goes out with what the user edited on the account (name, view, inclusions).
        val updatedInfoBankAccount = bankAccount.originalAccountInfo?.apply {
            name = bankAccount.name; viewId = bankAccount.viewId; isIncludedInBudget = bankAccount.includedInBudget
            isIncludedInSavings = bankAccount.includedInSavings; isIncludedInAssets = bankAccount.includedInAssets
            (this as? CheckingsAccountInfo)?.isIncludedInForecast = bankAccount.includedInForecast
        }
        if (updatedInfoBankAccount == null) {
            notifyListeners(ErrorBankAccount(bankAccount.id))
            return
        }

        (apiRepository as AccountDataSource).apiV1.sendCr(
            EditBankAccountAction(updatedInfoBankAccount)
        ).let {
            // The RPC answer is cast to EditBankAccountResult. A null account in it yields
            // ErrorBankAccount and leaves the local state unchanged.
            val bankAccountInfo = (it as EditBankAccountResult).bankAccount
            if (bankAccountInfo == null) {
                notifyListeners(ErrorBankAccount(bankAccount.id))
                return
            }
            var resultUpdatedBankAccount = bankAccountMapper.create(bankAccountInfo, null)
            (accountsRepositoryLocal as BankConnectionRepository).run {
                // replaceAccount's Boolean decides the event. True gives UpdatedBankAccount under
                // the id the server returned; false gives ErrorBankAccount under the id of the
                // account passed in.
                val replace = replaceAccount(resultUpdatedBankAccount)
                if (replace) notifyListeners(UpdatedBankAccount(resultUpdatedBankAccount.id))
                else notifyListeners(ErrorBankAccount(bankAccount.id))
            }
        }
    }

    /**
     * Changes the local copy only, with no server call, and announces it whatever
     * replaceConnection did.
     */
    override fun updateBankConnection(bankConnection: BankConnection) {
        (accountsRepositoryLocal as BankConnectionRepository).run {
            replaceConnection(bankConnection)
        }
        notifyListeners(UpdatedBankConnection(bankConnection.id))
    }

    /**
     * The id is passed both as the first argument and inside RenameConnectionBody. Only a
     * successful response renames the local copy, and a connection not held locally is skipped
     * with no event. The response is returned either way for the caller to inspect.
     */
    override suspend fun renameConnection(id: String, name: String): Response<Unit> {
        val response = (apiRepository as AccountDataSource).apiV2.renameConnectionCr(
            id,
            RenameConnectionBody(id, name)
        )
        if (response.isSuccessful) {
            val connection = (accountsRepositoryLocal as BankConnectionRepository).findConnectionById(id)
            if (connection != null) {
                (accountsRepositoryLocal as BankConnectionRepository).let {
                    connection.name = name
                    it.replaceConnection(connection)
                }
                notifyListeners(UpdatedBankConnection(id))
            }
        }
        // The v2 call answers Response<Void>; the body is never read, so the cast only renames it.
        return response as Response<Unit>
    }

    /**
     * A cache hit needs a non-null from and a cached entry for this account dated strictly before
     * from. The whole cache is then returned, unfiltered by from, to or sampling. Example: with
     * entries for account A from Jan 1, a request for A from Feb 1 hits, a request from Jan 1
     * fetches again, and a null from always fetches.
     */
    override suspend fun fetchRecords(
        accountId: String,
        from: Date?,
        to: Date?,
        sampling: BalanceHistorySampling
    ): List<AccountBalanceEntry> {
        return if (from != null && cachedRecords.find {
                it.date.before(from) && it.accountId == accountId
            } != null) {
            cachedRecords
        } else {
            when (
                val result = apiRepository.fetchBalanceHistory(accountId, from, to, sampling)
            ) {
                is ApiResultSuccess -> {
                    // Only a success replaces the cache, sorted by ascending date. A failure
                    // returns an empty list and keeps the old cache.
                    result.data.sortedBy { it.date }.also {
                        cachedRecords = it
                    }
                }
                else -> emptyList()
            }
        }
    }

    /**
     * Unlike fetchBankConnections, this builds one connection from its own group, connection and
     * accounts without matching group ids, then adds or replaces it locally. It is returned
     * whether or not the account fetch succeeded.
     */
    override suspend fun fetchBankConnection(id: String): BankConnection {
        (apiRepository as AccountDataSource).run {
            val group = fetchAccountGroup(id)
            val connection = apiV2.getConnectionCr(id)
            val accounts = when (val result = fetchAccounts(id)) {
                is ApiResultSuccess -> result.data
                else -> emptyList()
            }

            val bankConnection = ConnectionMapper.toConnectionModel(
                connection,
                group,
                accounts,
                bankAccountMapper
            )

            (accountsRepositoryLocal as BankConnectionRepository).run {
                // Connections fetched side by side (one account-list event each) merge one at a time, so no add is lost
                synchronized(this) {
                    if (findConnectionById(bankConnection.id) == null) {
                        // Add new connection to recover the new bankConnection
                        connections = connections.toMutableList().also {
                            it.add(bankConnection)
                        }
                        notifyListeners(NewAddedBankConnection(bankConnection.id))
                    } else {
                        // Replace current connection by the recovered one with its bank accounts
                        replaceConnection(bankConnection)
                        (syncRepository as AccountListUpdateHandler).run {
                            // Only an already-held connection is recorded in the sync handler's
                            // pending collection, and it goes there before UpdatedBankConnection
                            // is sent. A newly added connection is not recorded.
                            pending.add(bankConnection.id)
                        }
                        notifyListeners(UpdatedBankConnection(bankConnection.id))
                    }
                }
            }

            return bankConnection
        }
    }
}
