/*
 * Pairs a key string with an action. doAction(action) registers the action and returns this for
 * chaining, and doAction() runs it with the stored model, skipping it when none is set.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

class DeeplinkKey(val key: String) {
    var deeplinkModel: DeeplinkModel? = null

    private var doAction: (DeeplinkModel) -> Unit = {}

    fun doAction(action: (DeeplinkModel) -> Unit): DeeplinkKey {
        doAction = action
        return this
    }

    fun hasImplementation(key: String): Boolean {
        return this.key == key
    }

    fun doAction() {
        deeplinkModel?.let {
            doAction(it)
        }
    }
}
