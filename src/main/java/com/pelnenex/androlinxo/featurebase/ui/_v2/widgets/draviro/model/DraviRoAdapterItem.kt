package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoModel
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

/**
 * Only type is required. A missing goal defaults to NotDefined, so draviRoModel is never
 * null.
 */
data class DraviRoAdapterItem(
    val type: Type,
    val section: Section? = null,
    val isIncome: Boolean? = null,
    val catInfo: CatInfo? = null,
    val draviRoModel: DraviRoModel = DraviRoModel(DraviRoModel.UIState.NotDefined)
) {
    sealed class Type {
        object Header : Type()
        object Row : Type()
        object Add : Type()
    }

    sealed class Section {
        object Expense : Section()
        object Income : Section()
        object Uncategorized : Section()
    }
}
