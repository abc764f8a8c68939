/*
 * Handles the results of six upcoming-transaction requests in one callback. The Kind picked by
 * code decides both how payload is cast and how result is applied to the manager's cache. Each
 * success path checks its data first. If anything is missing, it builds an UNEXPECTED ApiException
 * and sends it through onException, which notifies the listener or load callback carried in the
 * payload. On success, the cache is changed, the affected accounts are reloaded or their forecasts
 * fetched, and then the listener is told the request succeeded.
 */
package app.forecast4

import android.content.Intent
import budgetmodel.LoadState
import app.rating2.RatingEvent
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiExceptionKind
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.exception.FunctionalException
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddTransactionOccurrenceResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddUpcomingTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.DeleteUpcomingTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditTransactionOccurrenceResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditUpcomingTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsResult

/**
 * Single callback shared by six upcoming-transaction requests (T: the request's result); code picks
 * the kind by enum position, and the payload type must match that kind.
 */
class UpcomingTransactionCallback<T>(
    val payload: Any?,
    val code: Int,
) : ApiCallback<T>() {

    private enum class Kind {
        FIND_UPCOMING,
        EDIT_UPCOMING,
        ADD_UPCOMING,
        DELETE_UPCOMING,
        ADD_OCCURRENCE,
        EDIT_OCCURRENCE,
    }

    // Any code past the listed kinds is handled as EDIT_OCCURRENCE.
    private val kind: Kind
        get() = Kind.values().getOrElse(code) { Kind.EDIT_OCCURRENCE }

    /**
     * Only the payload is used, not the exception. FIND_UPCOMING reports to its load callback, the
     * edit and add requests report through an UpcomingGroupHolder, and the other three report
     * through an UpcomingGroupRequest. A null payload reports nothing.
     */
    override fun onException(exception: ApiException) {
        when (kind) {
            Kind.FIND_UPCOMING -> (payload as UpcomingLoadConfig?)?.let { config ->
                config.callback.onError()
            }
            Kind.EDIT_UPCOMING,
            Kind.ADD_UPCOMING,
            -> (payload as UpcomingGroupHolder?)?.let { holder ->
                UpcomingTransactionManager.onRequestFailed(holder.manager, holder.listener)
            }
            else -> (payload as UpcomingGroupRequest?)?.let { request ->
                UpcomingTransactionManager.onRequestFailed(request.manager, request.listener)
            }
        }
    }

    override fun onSuccess(result: T?) {
        when (kind) {
            Kind.FIND_UPCOMING -> {
                val t = result as FindUpcomingTransactionsResult?
                val map = t?.transactions
                val config = payload as UpcomingLoadConfig?
                if (t == null || map == null || config == null) {
                    onException(ApiException(null, null, ApiExceptionKind.UNEXPECTED, 0, null))
                    return
                }
                if (map.isNotEmpty()) {
                    // A forecast is fetched for every non-null account key, even when
                    // config.enabled is false. Only the cache merge depends on that flag.
                    map.keys.forEach { accountId ->
                        if (accountId == null) return@forEach
                        val bankAccount = config.manager.getBankAccount.findAccount(accountId)
                        config.manager.fetchForecast(bankAccount)
                    }
                    if (config.enabled) {
                        config.manager.cache.merge(map)
                    }
                }
                synchronized(config.manager) {
                    config.manager::state.set(LoadState.Idle)
                }
                config.manager.localBroadcastManager.sendBroadcast(Intent("ACTION_FIND_UPCOMING_STATE_CHANGED"))
                // The callback receives the map even when it is empty.
                config.callback.onLoaded(map)
            }
            Kind.DELETE_UPCOMING -> {
                // Only checks the type; the result's content is not used.
                result as DeleteUpcomingTransactionResult?
                val holder = payload as UpcomingGroupRequest?
                if (holder == null) {
                    onException(ApiException(null, null, ApiExceptionKind.UNEXPECTED, 0, null))
                    return
                }
                val id = holder.key
                // At most one transaction is removed: the first whose id matches, searching group
                // by group. The outer break stops the search once a match is found.
                var removedAccountIds: HashSet<String?>? = null
                for (list in holder.manager.cache.transactionsByGroup.values) {
                    val it = list.iterator()
                    while (it.hasNext()) {
                        val t = it.next()
                        if (t.id == id) {
                            removedAccountIds = hashSetOf(t.accountId)
                            it.remove()
                            break
                        }
                    }
                    if (removedAccountIds != null) break
                }
                // If nothing matched, an empty set is loaded, and the listener is still told the
                // request succeeded.
                holder.manager.loadAccountsByIds(removedAccountIds?.filterNotNullTo(HashSet()) ?: HashSet())
                UpcomingTransactionManager.onRequestSucceeded(holder.manager, holder.listener)
            }
            Kind.EDIT_UPCOMING -> {
                val response = result as EditUpcomingTransactionResult?
                if (response == null) return
                val holder = payload as UpcomingGroupHolder?
                val edited = response.upcomingTransaction
                if (edited == null || holder == null) {
                    onException(ApiException(null, null, ApiExceptionKind.UNEXPECTED, 0, null))
                    return
                }
                val manager = holder.manager
                val grouped = manager.cache.transactionsByGroup
                val affectedAccountIds = HashSet<String?>()

                // Removes every cached copy with the edited id from all groups and records their
                // account ids. A transaction moved from account A to B therefore yields {A, B}, so
                // both accounts reload.
                for ((_, transactions) in grouped) {
                    val it = transactions.listIterator()
                    while (it.hasNext()) {
                        val existing = it.next()
                        if (existing.id == edited.id) {
                            affectedAccountIds.add(existing.accountId)
                            it.remove()
                        }
                    }
                }

                // The edited transaction is reinserted only if an older copy was cached. Otherwise
                // the cache stays unchanged and an empty set is loaded.
                if (affectedAccountIds.isNotEmpty()) {
                    // The group for the new account id is created on first use.
                    val group = grouped[edited.accountId] ?: ArrayList<UpcomingTransaction>().also {
                        grouped[edited.accountId] = it
                    }
                    group.add(edited)
                    affectedAccountIds.add(edited.accountId)
                }

                manager.loadAccountsByIds(affectedAccountIds.filterNotNullTo(HashSet()))
                UpcomingTransactionManager.onRequestSucceeded(manager, holder.listener)
            }
            Kind.ADD_UPCOMING -> {
                val response = result as AddUpcomingTransactionResult?
                if (response == null) return
                val holder = payload as UpcomingGroupHolder?
                val added = response.upcomingTransaction
                if (added == null || holder == null) {
                    onException(ApiException(null, null, ApiExceptionKind.UNEXPECTED, 0, null))
                    return
                }
                val manager = holder.manager
                val grouped = manager.cache.transactionsByGroup
                val group = grouped[added.accountId] ?: ArrayList<UpcomingTransaction>().also {
                    grouped[added.accountId] = it
                }
                group.add(added)
                manager.loadAccountsByIds(hashSetOf(added.accountId))
                // The rating event is recorded only for additions.
                manager.trackRatingEvent.save(RatingEvent.FORECAST_OPERATION_ADDED_TO_OVERVIEW)
                UpcomingTransactionManager.onRequestSucceeded(manager, holder.listener)
            }
            Kind.ADD_OCCURRENCE -> {
                val response = result as AddTransactionOccurrenceResult?
                if (response == null) return
                val request = payload as UpcomingGroupRequest?
                val occurrence = response.occurrence
                if (occurrence == null || request == null) {
                    onException(ApiException(null, null, ApiExceptionKind.UNEXPECTED, 0, null))
                    return
                }
                val manager = request.manager
                val id = request.key
                // If the parent transaction is not cached, the occurrence is dropped and no
                // forecast is fetched, but the request still counts as succeeded.
                val transaction = manager.cache.findById(id)

                if (transaction != null) {
                    transaction.modifiedOccurrences.add(occurrence)
                    // Linking first means the account id read next is the parent transaction's.
                    occurrence.upcomingTransaction = transaction

                    val accountId = occurrence.upcomingTransaction?.accountId
                    val bankAccount = accountId?.let { manager.getBankAccount.findAccount(it) }
                    manager.fetchForecast(bankAccount)
                }
                UpcomingTransactionManager.onRequestSucceeded(manager, request.listener)
            }
            Kind.EDIT_OCCURRENCE -> {
                val response = result as EditTransactionOccurrenceResult?
                if (response == null) return
                val request = payload as UpcomingGroupRequest?
                val updated = response.occurrence
                if (updated == null || request == null) {
                    onException(ApiException(null, null, ApiExceptionKind.UNEXPECTED, 0, null))
                    return
                }
                val manager = request.manager
                val id = request.key
                val transaction = manager.cache.findById(id)
                // A missing parent is reported as success, with no change made.
                if (transaction == null) {
                    UpcomingTransactionManager.onRequestSucceeded(manager, request.listener)
                    return
                }
                var replaced = false

                // Replaces the first occurrence with the same id. The loop breaks right after
                // adding to the list, because the iterator must not be advanced once the list has
                // changed outside it.
                val occurrences = transaction.modifiedOccurrences.iterator()
                while (occurrences.hasNext()) {
                    val occ = occurrences.next()
                    if (occ.id == updated.id) {
                        occurrences.remove()
                        transaction.modifiedOccurrences.add(updated)
                        updated.upcomingTransaction = transaction
                        replaced = true
                        val accountId = updated.upcomingTransaction?.accountId
                        val bankAccount = accountId?.let { manager.getBankAccount.findAccount(it) }
                        manager.fetchForecast(bankAccount)
                        break
                    }
                }

                // Throwing here skips the success notification, so the listener is not called.
                if (!replaced) {
                    throw FunctionalException(
                        "SHOULD NOT HAPPEN : occurrence updated on the server but not found in the client"
                    )
                }
                UpcomingTransactionManager.onRequestSucceeded(manager, request.listener)
            }
        }
    }
}
