/*
 * Wraps a Yelloan loan capacity into a promotional row item: the Long is converted to Double
 * inside a FinancialValue held by a YelloanItem, with the item's first flag set to true and its
 * second to false.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.promotional

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountPromotionalItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.YelloanItem
import app.dialog.FinancialValue

internal class YelloanItemMapper {
    fun map(yelloanLoanCapacity: Long): AccountPromotionalItem =
            AccountPromotionalItem(
                    true,
                    false,
                    YelloanItem(
                            borrowingCapacity = FinancialValue(yelloanLoanCapacity.toDouble())
                    ))
}
