/*
 * Callback that tells a screen when the sync indicator is shown or hidden.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

interface ObserveSyncBehaviourInterface {
    fun observeSyncBehaviorStatus(isSync: Boolean)
}
