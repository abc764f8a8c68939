/*
 * Holds the paused state of getOrderStatus: on resume it keeps the result, flags label, and calls
 * getOrderStatus again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sepa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [SepaPaymentOrderRepository.getOrderStatus]. */
class GetOrderStatusContinuation(val owner: SepaPaymentOrderRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var value: Any? = null;
    var result: Result<Any?> = Result.success(null);
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // Only the sign bit changes here, so label 2 turns into Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return owner.getOrderStatus(null, this);
    }
}
