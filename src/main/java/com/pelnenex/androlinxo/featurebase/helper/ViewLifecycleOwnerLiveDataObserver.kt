package com.pelnenex.androlinxo.featurebase.helper

import androidx.lifecycle.else_
import androidx.lifecycle.extends_

/**
 * This override throws for every owner and never returns normally.
 */
internal class ViewLifecycleOwnerLiveDataObserver : else_ {
    override fun Z(owner: extends_) {
        throw NullPointerException()
    }
}
