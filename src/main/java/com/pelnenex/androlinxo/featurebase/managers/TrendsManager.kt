package com.pelnenex.androlinxo.featurebase.managers

import account.AccountObserver
import account.GetAccounts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.trends.CategoryChartModel
import app.trends.MonthlyTotalsChart
import app.trends.UncategorizedCountModel
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoAction
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult
import java.util.Date

/**
 * What the chart screens (budget, savings capacity, filters, date-range shortcuts) share: the
 * user's first dates with data and first enabled date (GetDatesInitialInfo), kept once a screen has
 * loaded them, the local broadcaster that tells the screens of a new answer, and the chart models
 * (the category totals of the chosen period, the monthly totals, the uncategorized count). The DI
 * builds one (as managers.SyncManager): ActionReceiver's kind 5 also drives its API v1 sync state.
 */
class TrendsManager(
    val accountCache: GetAccounts,
    val session: Session,
    val apiInterface: ApiInterface,
    val accountObserver: AccountObserver,
) {
    val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContext.getContext())
    var initialInfo: GetDatesInitialInfoResult? = null

    // Built on first use: their init() reads the DI component, which builds this manager.
    val periodCache by lazy { CategoryChartModel() }
    val recentStatsCache by lazy { MonthlyTotalsChart() }
    val syncStateCache by lazy { UncategorizedCountModel() }

    // The API v1 sync state that ActionReceiver's kind 5 starts and resets.
    var syncResult: Any? = null
    var retryCount = 0
    var firstSync = true
    var lastSyncDate: Date? = null
    var pendingRequest: Any? = null
    var syncTask: SyncTask? = null
    private var dirty = false

    /**
     * Asks for the dates info once: ManagerCallback kind 1 stores the answer and broadcasts
     * ACTION_TRENDS_DATE_UPDATED (or ACTION_TRENDS_DATE_EXCEPTION).
     */
    fun load() {
        if (initialInfo == null) {
            apiInterface.send(GetDatesInitialInfoAction()).enqueue(ManagerCallback(this, 1) as retrofit2.Callback<GetDatesInitialInfoResult>)
        }
    }

    /** Reloads each chart model that is marked for a refresh. */
    fun refreshAll() {
        periodCache.refreshIfEnabled()
        recentStatsCache.refreshIfEnabled()
        syncStateCache.refreshIfEnabled()
    }

    /** Starts a sync: a new task, not yet run, counted from now. */
    fun startSync() {
        syncTask = SyncTask()
        lastSyncDate = Date()
        firstSync = false
    }

    fun isDirty() = dirty

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    /** A running sync and the state it reports. */
    class SyncTask {
        val state = SyncState()
    }

    class SyncState {
        var value: Any? = null
            private set

        fun update(value: Any?) {
            this.value = value
        }
    }
}
