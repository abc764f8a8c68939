package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import app.accounts.detail2.ItemUpdated
import additionalinfo.model.ActionCardDetails
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment
import valuerange.NoValueRangeItem
import valuerange.ValueRangeItem

/**
 * [Function2] whose action depends on [kind]
 */
class SwitchableFunction2<T1, T2>(private val target: T1, private val kind: Int) : Function2<T2,T2,Any> {
    /**
     * The types of p1 and p2 depend on kind: Int and ActionCardDetails for 0, Float? for 1 and 2.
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
                // Position of the first row tagged 35 (the chart period row), -1 if there is none
                val index = fragment.rowsAdapter?.items?.indexOfFirst { it.tag == 35 } ?: -1
                // This posts the update even when the index is -1.
                viewModel.liveState.value = ItemUpdated(index, range)
                Unit
            }
            else -> {
                (target as (Float?, Float?) -> Unit).invoke(p1 as Float?, p2 as Float?)
            }
        }
    }
}
