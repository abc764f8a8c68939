package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CaptionHolder

/**
 * Viewholder for the section header to bundle the bank accounts
 *
 * See [FinancialAssetsSettingsSectionItem].
 */
class FinancialAssetsSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The layout's root view must be a TextView, or this cast throws when the holder is created.
     */
    private val binding = CaptionHolder(itemView as TextView)

    /** Bind the section label to the associated binding */
    fun bind(label: String) {
        binding.caption.text = label
    }
}
