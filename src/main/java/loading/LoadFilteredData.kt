package loading

import app.events.SyncEventListener
import app.sync.SyncManager

/** Holds the sync flow and the sync event listener, as the DI root builds it. */
class LoadFilteredData(val syncManager: SyncManager, val syncEventListener: SyncEventListener)
