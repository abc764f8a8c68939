/*
 * Draws items tagged 1 as account rows with an on/off switch. It inflates the button layout, wraps
 * it in FinancialAssetsAccountViewHolder, and binds the matching
 * FinancialAssetsSettingsAccountItem.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analysis.FinancialAssetsSettingsAccountItem
import analysis.TaggedValue
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.viewholder.FinancialAssetsAccountViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** The delegate handling the picker of an financial assets account */
class FinancialAssetsAccountDelegate : AdapterDelegate<List<TaggedValue>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.v2_budget_settings_button_layout, parent, false)
        return FinancialAssetsAccountViewHolder(view)
    }

    /**
     * Only the tag is checked here. Whether the item has the right type is checked later, in
     * onBindViewHolder.
     */
    override fun isForViewType(items: List<TaggedValue>, position: Int): Boolean {
        // View type 1 is an account item
        return items[position].tag == 1
    }

    override fun onBindViewHolder(
        items: List<TaggedValue>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // An item tagged 1 that is not a FinancialAssetsSettingsAccountItem becomes null, and then
        // nothing is bound.
        val item = items[position] as? FinancialAssetsSettingsAccountItem
        // The holder cast holds because the manager creates holders for this view type through
        // this delegate. Payloads are ignored, so every bind redraws the whole row.
        item?.let { (holder as FinancialAssetsAccountViewHolder).bind(item) }
    }
}
