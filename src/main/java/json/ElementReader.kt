/*
 * Ties an element cache to a per-reader flag that records the most recent read-if-absent result.
 */
package json

import json.cache.ElementCache
import kotlinx.serialization.descriptors.SerialDescriptor

class ElementReader(
    descriptor: SerialDescriptor
) {
    /**
     * The ReadIfAbsentFunction callback writes its result into present before returning it.
     */
    val cache: ElementCache = ElementCache(
        descriptor,
        ReadIfAbsentFunction(this)
    )
    var present = false
}
