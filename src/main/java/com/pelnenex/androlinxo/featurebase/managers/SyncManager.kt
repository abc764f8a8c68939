package com.pelnenex.androlinxo.featurebase.managers

import com.pelnenex.androlinxo.featurebase.Session
import java.util.Date

/**
 * The API v1 sync manager that ActionReceiver's kind 5 drives (login starts a sync, logout resets
 * it, the end of the initial sync and a permission update start one again while logged in). The
 * syncs of this program run through app.sync.SyncManager; this one holds just what that branch
 * reads and resets.
 */
class SyncManager(val session: Session) {
    var syncResult: Any? = null
    var retryCount = 0
    var firstSync = true
    var lastSyncDate: Date? = null
    var pendingRequest: Any? = null
    var syncTask: SyncTask? = null
    var dirty = false
        private set

    /** Starts a sync: a new task, not yet run, counted from now. */
    fun startSync() {
        syncTask = SyncTask()
        lastSyncDate = Date()
        firstSync = false
    }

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
