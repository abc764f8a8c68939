/*
 * Lifecycle observer that reacts to its owner's create and destroy events by throwing
 * NullPointerException from each.
 */
package com.pelnenex.androlinxo.featurebase.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewBindingDelegateObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
