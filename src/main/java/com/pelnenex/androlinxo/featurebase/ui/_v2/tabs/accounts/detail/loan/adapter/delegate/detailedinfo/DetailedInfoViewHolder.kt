package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.detailedinfo

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanDetailedInfoItem

class DetailedInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once per holder. bind overwrites both name and value, so a recycled row
     * keeps nothing from its previous item.
     */
    private val name: TextView = itemView.findViewById(R.id.name)
    private val value: TextView = itemView.findViewById(R.id.value)

    fun bind(detailedInfo: LoanDetailedInfoItem) {
        name.text = detailedInfo.name
        value.text = detailedInfo.value
    }
}
