package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analysis.FinancialAssetsSettingsAccountItem
import views.setClickAction
import app.binding.AccountSwitchBinding

/**
 * Viewholder for financial assets settings account item
 *
 * Item of the [FinancialAssetsAdapter]
 */
class FinancialAssetsAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound once per holder and reused across every later bind.
     */
    private val binding = AccountSwitchBinding.bind(itemView)

    /** Bind the account item to the associated binding */
    fun bind(item: FinancialAssetsSettingsAccountItem) {
        binding.accountName.text = item.label

        // The switch's checked state is read when the click fires.
        binding.switchButton.let { it.setClickAction { item.onItemClick(binding.switchButton.isChecked) } }
        // Reset on each bind because a recycled holder keeps the previous row's state.
        binding.switchButton.isChecked = item.isActive()
    }
}
