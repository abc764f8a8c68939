/*
 * Lifecycle observer whose single callback, on the owner's destroy event, throws
 * NullPointerException.
 */
package com.pelnenex.androlinxo.featurebase.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewLifecycleOwnerLiveDataObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
