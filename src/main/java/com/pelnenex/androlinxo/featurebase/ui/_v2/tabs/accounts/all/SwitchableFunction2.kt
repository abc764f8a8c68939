package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import accountdetails.ItemUpdate
import actioncards.ActionCardDetails
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment
import kotlin.coroutines.CoroutineContext
import ti.e0_2
import ti.v_2
import ti.w_2
import valuerange.NoValueRangeItem
import valuerange.ValueRangeItem
import coroutines.throws_

/**
 * [Function2] whose action depends on [kind]
 */
class SwitchableFunction2<T1, T2>(private val target: T1, private val kind: Int) : Function2<T2,T2,Any> {
    /**
     * The types of p1 and p2 depend on kind: Int and ActionCardDetails for 0, Float? for 1 and 2,
     * and Int and CoroutineContext.Element otherwise.
     */
    override fun invoke(p1: T2, p2: T2): Any {
        return when(kind){
            0 -> {
                (target as AccountsByTabLayout).onAdditionalInformationAction(
                    p1 as Int,
                    p2 as ActionCardDetails
                )
            }
            1 -> {
                val fragment = target as AccountDetailsFragment
                val min = p1 as Float?
                val max = p2 as Float?
                val viewModel = fragment.viewModel
                // A range is built only when both bounds are present; one missing bound gives
                // NoValueRangeItem.
                val range = if (min != null && max != null) ValueRangeItem(min, max) else NoValueRangeItem()
                val itemUpdates = viewModel.itemUpdates()
                // Position of the first item tagged 35, -1 if there is none
                val index = viewModel.items.indexOfFirst { it.tag == 35 }
                // This posts the update even when the index is -1.
                itemUpdates.value = ItemUpdate(index, range)
                Unit
            }
            2 -> {
                (target as (Float?, Float?) -> Unit).invoke(p1 as Float?, p2 as Float?)
            }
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
