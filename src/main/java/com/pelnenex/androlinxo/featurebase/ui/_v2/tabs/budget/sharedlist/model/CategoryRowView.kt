/*
 * Defines the contract for a category row in the shared Tagged list. Implementers return their own
 * tag for delegate routing. They receive name, amount, text colours, CatInfo and a DraviRo through
 * separate setters, and nothing here enforces an order of calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoModel
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import cyvivio.SummaryFilter
import spending.DraviRo

interface CategoryRowView : Tagged {
    override fun getTag(): Int
    fun setValues(slice: SummaryFilter, totalValue: Float)
    fun setName(name: String)
    fun setAmount(model: DraviRoModel)
    fun setTextColors(slice: SummaryFilter)
    fun setCatInfo(catInfo: CatInfo)
    fun setDraviRo(draviRo: DraviRo)
}
