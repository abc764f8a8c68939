package com.pelnenex.androlinxo.featurebase.helper

import androidx.lifecycle.else_
import androidx.lifecycle.extends_

/**
 * Both overrides throw for every owner and never return normally.
 */
internal class ViewBindingDelegateObserver : else_ {
    override fun V(owner: extends_) {
        throw NullPointerException()
    }

    override fun Z(owner: extends_) {
        throw NullPointerException()
    }
}
