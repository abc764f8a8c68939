package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import kotlin.coroutines.CoroutineContext
import ti.e0_2
import ti.v_2
import ti.w_2
import coroutines.throws_

// kotlinx.coroutines internals that R8 had merged into SwitchableFunction2 as its last kind: the
// flow collector's context check (SafeCollector.checkContext, which counts the context elements
// shared with the collecting context and rejects an emission from another job). Their obfuscated
// types are not reachable in the served kotlinx.coroutines, which does that work, and nothing in
// the program creates that kind; this file stays out of the build (see README).
class SwitchableFunction2Internals<T1, T2>(private val target: T1) : Function2<T2, T2, Any> {
    override fun invoke(p1: T2, p2: T2): Any {
        return when (0) {
            else -> {
                // Counts the context elements shared with the collecting context;
                // an emission from a foreign job breaks the flow invariant
                val collector = target as xi.const_
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.V[key]
                if (key === v_2.Code) {
                    val collectJob = collectElement as w_2?
                    var emissionParentJob: w_2? = element as w_2
                    while (emissionParentJob != null) {
                        // The walk stops at the collecting job, or at the first job that is not a
                        // throws_.
                        if (emissionParentJob === collectJob || emissionParentJob !is throws_<*>) {
                            break
                        }
                        // This moves one parent up. A missing entry yields null, which ends the
                        // loop.
                        emissionParentJob = (e0_2.V.get(emissionParentJob) as ti.const_?)?.parent
                    }
                    // The walk must end exactly on the collecting job; ending anywhere else
                    // throws.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collecting job adds nothing to the count.
                    if (collectJob != null) count + 1 else count
                } else {
                    // Int.MIN_VALUE marks an element that differs from the collector's own.
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }
        }
    }
}
