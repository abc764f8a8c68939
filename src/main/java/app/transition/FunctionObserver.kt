package app.transition

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    /** The form most callers use: kind is the merged lambda class's case, which the handler holds already. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, function: (Any?) -> Any?) : this(function)

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Wrappers of one function compare equal, with matching hashCode, so a fresh wrapper still
     * finds the registered observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
