/*
 * Pairs a Lifecycle with a mutable observer list that starts empty.
 */
package app.util

import androidx.lifecycle.Lifecycle

class Holder(lifecycle: Lifecycle) {
     val lifecycle: Lifecycle = lifecycle
     val observers: ArrayList<Any> = ArrayList()
}
