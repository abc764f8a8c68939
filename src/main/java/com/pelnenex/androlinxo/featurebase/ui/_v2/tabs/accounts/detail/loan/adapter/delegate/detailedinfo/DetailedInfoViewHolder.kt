package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.detailedinfo

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.databinding.LoanDetailedInfoBinding
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanDetailedInfoItem

class DetailedInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is made once per holder. bind overwrites both name and value, so a recycled row
     * keeps nothing from its previous item.
     */
    private val binding = LoanDetailedInfoBinding.bind(itemView)

    fun bind(detailedInfo: LoanDetailedInfoItem) {
        binding.name.text = detailedInfo.name
        binding.value.text = detailedInfo.value
    }
}
