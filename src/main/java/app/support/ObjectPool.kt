/*
 * Keeps up to maxSize released objects in a fixed array used as a stack: release pushes at index
 * size, and acquire pops the most recently released instance and clears its slot. When mode is not
 * 0, release first scans the pool and throws IllegalStateException if that same instance is
 * already stored.
 */
package app.support

import pool.Pool

class ObjectPool(maxSize: Int, val mode: Int /* 0 = plain, 1 = rejects instances already in the pool */) : Pool {
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    /**
     * Slots below size hold pooled instances, and every slot from size upward is null because
     * acquire clears what it pops.
     */
    val items: Array<Any?> = arrayOfNulls(maxSize)
    var size: Int = 0

    override fun release(instance: Any): Boolean {
        return when (mode) {
            0 -> {
                if (size < items.size) {
                    items[size] = instance
                    size++
                    true
                } else {
                    // A full pool refuses the instance and returns false.
                    false
                }
            }

            else -> {
                var alreadyInPool = false
                // The scan compares by identity (===), so an equal but distinct object is still
                // accepted.
                for (i in 0..<size) {
                    if (items[i] === instance) {
                        alreadyInPool = true
                        break
                    }
                }
                check(!alreadyInPool) { "Already in the pool!" }

                return if (size < items.size) {
                    items[size] = instance
                    size++
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun acquire(): Any? {
        return when (mode) {
            0 -> {
                if (size > 0) {
                    size--
                    items[size].also {
                        items[size] = null
                    }
                } else {
                    null
                }
            }

            else -> {
                if (size > 0) {
                    size--
                    (items[size] as Any).also {
                        items[size] = null
                    }
                } else {
                    null
                }
            }
        }
    }
}
