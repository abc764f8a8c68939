/*
 * Adapts a Kotlin function into a LiveData Observer that calls it on each change.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to a function
 */
private class ObserverAdapter<T>(private val function: Function1<T,Unit>): Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped function, so two adapters around the same function
        // count as one observer.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: T) { function(t) }
}
