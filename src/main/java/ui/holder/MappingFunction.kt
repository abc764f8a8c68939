/*
 * A function object whose behaviour depends on kind. Kind 0 turns an item's title into an
 * AccountPeriod and feeds it to the wrapped function; any other kind passes a Throwable through
 * the function and filters the result.
 */
package ui.holder

import app.account.model.AccountPeriod
import zaldelin.ZaldeLinItem

class MappingFunction(val kind: Int, val function: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return if (kind == 0) {
            // valueOf throws IllegalArgumentException when the title is not exactly the name of an
            // AccountPeriod constant. The function's own result is dropped and Unit is returned.
            function(AccountPeriod.valueOf((input as ZaldeLinItem).title))
            Unit
        } else {
            (input as Throwable)
                .let {
                    // The result is null if the function throws or returns a non-Throwable.
                    // Otherwise the returned throwable is kept only when its message equals the
                    // input's message or the input's toString. For example, with input
                    // IOException("x"), a result whose message is "x" or "java.io.IOException: x"
                    // is kept.
                    runCatching {
                        (function(it) as Throwable).takeIf { t -> it.message == t.message || t.message == it.toString() }
                    }.getOrNull()
                }
        }
    }
}
