package tracking

import app.launch.EditorHelpers
import app.tracking3.StrictStringMap

/**
 * Builds the properties of a tracked event: `keyId setTo value` puts a value under the text of the
 * key's string resource, and `R.string.x.param` is the text of a value's string resource.
 */
class TrackingPropertyMap {
    val map = StrictStringMap<Any?>()

    infix fun Int.setTo(value: Any?) {
        map[EditorHelpers.getStringById(this)] = value
    }

    val Int.param: String
        get() = EditorHelpers.getStringById(this)
}

fun mutateToStrMap(block: TrackingPropertyMap.() -> Unit): StrictStringMap<Any?> =
    TrackingPropertyMap().apply(block).map
