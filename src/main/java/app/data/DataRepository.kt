package app.data

import model.DataSnapshot

/**
 * The data cache that the forecast list's presenter is handed by the DI root; a logout empties it
 * under its own lock (ActionReceiver kind 3).
 */
class DataRepository {
    val entries: MutableList<Any?> = ArrayList()
    var snapshot: DataSnapshot = DataSnapshot()
    var pendingItems: MutableList<Any?>? = null
}
