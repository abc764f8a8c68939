/*
 * Routes one value to a handler picked by code's position in Kind. Code 0 takes a map of loaded
 * transactions, sets the manager idle, merges any entries and broadcasts a state change. Code 1
 * starts a refresh and feeds its boolean result back through a new code-3 instance. Code 2
 * refreshes forecasts according to the key type. Code 3 processes cash accounts.
 */
package app.forecast4

import android.content.Intent
import app.account.subtype.AddedBankConnection
import app.account.subtype.BaseKey
import app.account.subtype.EmptyKey
import app.account.subtype.UpdatedBankAccount
import app.model4.IntPairStamp
import extensions.applySchedulers
import budgetmodel.LoadState
import logging.AppLogger
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

class UpcomingStateCallback(
    val manager: UpcomingTransactionManager,
    val code: Int,
) : Function1<Any?, Unit> {

    private enum class Kind {
        SHARED_INIT,
        LOCALE_REFRESH,
        BANK_CONNECTION_ADDED,
        TOGGLE_ALLOW_CASH,
    }

    // Any code past the listed kinds is handled as TOGGLE_ALLOW_CASH.
    private val kind: Kind
        get() = Kind.values().getOrElse(code) { Kind.TOGGLE_ALLOW_CASH }

    override fun invoke(value: Any?) {
        when (kind) {
            Kind.SHARED_INIT -> {
                // Unchecked cast: a null value is allowed and simply skips the merge.
                val loaded = value as HashMap<String, ArrayList<UpcomingTransaction>>?
                synchronized(manager) { manager.state = LoadState.Idle }
                if (loaded != null && loaded.isNotEmpty()) {
                    manager.cache.merge(loaded)
                }
                // Sent even when nothing was merged, so listeners always learn that loading ended.
                manager.localBroadcastManager.sendBroadcast(Intent("ACTION_FIND_UPCOMING_STATE_CHANGED"))
            }
            Kind.LOCALE_REFRESH -> {
                val event = value as IntPairStamp?
                if (event != null && event.first == 4) {
                    // Its result re-enters as TOGGLE_ALLOW_CASH (code 3), so only a true result
                    // processes cash accounts, and errors are only logged.
                    val obs = manager.refreshUpcomingTransaction.execute().applySchedulers(manager.scheduler)
                    // The subscription is kept in the manager's disposables rather than dropped.
                    manager.disposables.add(
                        obs.subscribe(
                            { allowCash -> UpcomingStateCallback(manager, 3).invoke(allowCash) },
                            { error -> AppLogger.logError(error) },
                        )
                    )
                }
            }
            Kind.BANK_CONNECTION_ADDED -> {
                // Non-null cast, so a null value throws here.
                val key = value as BaseKey
                // EmptyKey refreshes all forecasts with the flag set. AddedBankConnection does
                // nothing. An UpdatedBankAccount refreshes its own account id, and any other key
                // passes null with the flag cleared.
                when (key) {
                    is EmptyKey -> manager.refreshForecast(null, true)
                    is AddedBankConnection -> {}
                    else -> manager.refreshForecast((key as? UpdatedBankAccount)?.bankAccountId, false)
                }
            }
            Kind.TOGGLE_ALLOW_CASH -> {
                if (value as Boolean? == true) {
                    manager.processCashAccounts()
                }
            }
        }
    }
}
