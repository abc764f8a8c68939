/*
 * Holds the paused state of getRunningOrder: resuming stores the result, flags label, then calls
 * getRunningOrder again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sepa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [SepaPaymentOrderRepository.getRunningOrder]. */
class GetRunningOrderContinuation(val owner: SepaPaymentOrderRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null);
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        label = label or Int.MIN_VALUE
        // Whatever getRunningOrder returns is passed straight back to the resumer.
        return owner.getRunningOrder(null, this);
    }
}
