package app.viewmodel

/**
 * A [CreationExtras] implementation which contains the data passed to the
 * [ViewModelProvider.Factory.create] method and can
 * be written to.
 */
class MutableCreationExtras : CreationExtras {

    constructor(
        initialExtras: CreationExtras = EMPTY
    ) : super() {
        // Entries from initialExtras are copied into this instance's map; later putExtra calls
        // change only this map.
        this.map.putAll(initialExtras.map)
    }

    public override operator fun <T> get(key: ChallengeState): T? {
        // The cast is unchecked, so asking for the wrong T fails where the caller uses the value,
        // not here.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Associates the specified value with the specified key in the map.
     *
     * @param key [ChallengeState] for the element to set in the map
     * @param value value corresponding to the key
     */
    fun <T> putExtra(key: ChallengeState, value: T?) {
        map[key] = value
    }
}
