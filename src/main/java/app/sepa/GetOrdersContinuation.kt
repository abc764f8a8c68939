/*
 * Holds the paused state of getOrders: resuming keeps the result, flags label, and calls getOrders
 * again with this as its only argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sepa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [SepaPaymentOrderRepository.getOrders]. */
class GetOrdersContinuation(val owner: SepaPaymentOrderRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null);
    var repository: SepaPaymentOrderRepository? = null;
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // Only the sign bit is set, so label 0 becomes Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return owner.getOrders(this);
    }
}
