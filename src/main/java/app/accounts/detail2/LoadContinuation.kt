/*
 * A coroutine continuation for loadTabContent that stores the value it is resumed with and calls
 * loadTabContent again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.accounts.detail2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class LoadContinuation(
    private val viewModel: AccountDetailTabsViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var model: AccountDetailTabsViewModel? = null
    var result: Any? = null
    var resultRef: Ref.ObjectRef<*>?
    var state: Int = 0
    var itemsRef: Ref.ObjectRef<*>?
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit and keeps the lower bits, so a state of 1
        // becomes Int.MIN_VALUE + 1.
        this.state = this.state or Int.MIN_VALUE
        return viewModel.loadTabContent(null, this)
    }

    init {
        itemsRef = null
        resultRef = itemsRef
    }
}
