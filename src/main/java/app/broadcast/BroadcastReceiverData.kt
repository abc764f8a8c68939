/*
 * Holds a list of actions. Two instances are equal when their action lists are equal. The fixed
 * key string only changes the hash value and appears in toString.
 */
package app.broadcast

class BroadcastReceiverData(actions: List<*>) {
    companion object {
        private const val KEY_ADS_INTERACTOR = "ADS_INTERACTOR"
    }

    val actions: List<*> = actions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BroadcastReceiverData

        if (KEY_ADS_INTERACTOR != KEY_ADS_INTERACTOR) return false
        if (actions != other.actions) return false

        return true
    }

    /**
     * The constant key seeds the hash, so equal action lists still give equal hashes.
     */
    override fun hashCode(): Int {
        var result = KEY_ADS_INTERACTOR.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }

    override fun toString(): String {
        return "BroadcastReceiverData(key=$KEY_ADS_INTERACTOR, actions=$actions)"
    }
}
