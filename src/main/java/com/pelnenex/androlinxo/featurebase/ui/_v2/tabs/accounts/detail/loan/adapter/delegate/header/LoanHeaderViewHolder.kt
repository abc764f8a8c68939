/*
 * Holds a header row and sets its one title view from the item's title on each bind, so a recycled
 * row shows only the new title.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.header

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanHeaderItem

class LoanHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)

    fun bind(header: LoanHeaderItem) {
        title.text = header.title
    }
}
