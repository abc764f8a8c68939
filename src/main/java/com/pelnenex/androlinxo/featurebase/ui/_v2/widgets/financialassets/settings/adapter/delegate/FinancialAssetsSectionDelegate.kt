/*
 * Draws items tagged 0 as section headers. It inflates the header row layout, wraps it in
 * FinancialAssetsSectionViewHolder, and shows the section item's name as a caption.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analysis.FinancialAssetsSettingsSectionItem
import analysis.TaggedValue
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.viewholder.FinancialAssetsSectionViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** The delegate handling the section headers in the financial assets picker */
class FinancialAssetsSectionDelegate : AdapterDelegate<List<TaggedValue>>() {

    /**
     * The view is inflated against parent with attachToRoot false, because RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.v2_spending_goal_header_row_item, parent, false)
        return FinancialAssetsSectionViewHolder(view)
    }

    /**
     * Only the tag decides the match. An item tagged 0 of any class is claimed here.
     */
    override fun isForViewType(items: List<TaggedValue>, position: Int): Boolean {
        // View type 0 is a section header
        return items[position].tag == 0
    }

    override fun onBindViewHolder(
        items: List<TaggedValue>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // An item tagged 0 that is not a FinancialAssetsSettingsSectionItem becomes null and is
        // not bound.
        val item = items[position] as? FinancialAssetsSettingsSectionItem
        // The holder cast holds because this delegate created the holder. Only the item's name
        // reaches the view, and payloads are ignored.
        item?.let { (holder as FinancialAssetsSectionViewHolder).bind(item.name) }
    }
}
