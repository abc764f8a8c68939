/*
 * Acts as a saved-state provider in one of two modes set by the constructor: the registry mode
 * registers itself and saves its string set, while the owner mode returns an empty Bundle after
 * reading the owner's delegate.
 */
package app.receiver

import android.os.Bundle
import savedstate.SavedStateRegistry
import savedstate.StateSaver

class StateRestorer : StateSaver {
    val kind: Int
    val target: Any

    constructor(registry: SavedStateRegistry) {
        kind = 1
        target = LinkedHashSet<String>()
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(owner: DelegateOwner) {
        kind = 0
        target = owner
    }

    override fun saveState(): Bundle {
        return when (kind) {
            0 -> {
                val bundle = Bundle()
                // Nothing is written; the delegate is only looked up.
                (target as DelegateOwner).delegate
                bundle
            }
            else ->
                Bundle().apply {
                    // The ArrayList keeps the LinkedHashSet's insertion order.
                    @Suppress("UNCHECKED_CAST")
                    putStringArrayList("classes_to_restore", ArrayList(target as Set<String>))
                }
        }
    }
}
