/*
 * Fills a one-line cell row with one wealth detail: the title comes from the item's string
 * resource, and the value text depends on the item's concrete subtype. The item view must be a
 * OneLineCell, because the holder casts it and wraps it in a binding at construction. bind can be
 * called again with a new item when the row is reused.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.adapter

import app.dialog.FinancialValue
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import celltype.OneLineCellType
import app.binding.OneLineCellBinding
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailWithAmountCategoryItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailWithStringCategoryItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailWithStringResCategoryItem
import com.pelnenex.androlinxo.platypus3000.onelinecell.OneLineCell

class WealthDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast throws ClassCastException if the adapter pairs this holder with any other kind of
     * view.
     */
    private val binding = OneLineCellBinding(itemView as OneLineCell)

    /**
     * The when needs no else branch because WealthDetailItem is sealed and these three subclasses
     * cover it. Adding a subclass stops this from compiling until it gets a branch.
     */
    private fun Context.getFormattedDetail(wealthDetailItem: WealthDetailItem): String =
            when (wealthDetailItem) {
                is WealthDetailWithStringResCategoryItem -> getString(wealthDetailItem.categoryValue, wealthDetailItem.categoryArgument)
                is WealthDetailWithStringCategoryItem -> wealthDetailItem.categoryValue
                is WealthDetailWithAmountCategoryItem -> FinancialValue(wealthDetailItem.categoryValue).toString()
            }


    fun bind(wealthDetailItem: WealthDetailItem) {
        with(binding) {
            cell.run {
                // categoryName, not the enum's messageId, supplies the title.
                val titleText = context.getString(wealthDetailItem.categoryName)
                // Title on the left, formatted detail value on the right
                setOneLineCellType(OneLineCellType(titleText, context.getFormattedDetail(wealthDetailItem)))
            }
        }
    }
}
