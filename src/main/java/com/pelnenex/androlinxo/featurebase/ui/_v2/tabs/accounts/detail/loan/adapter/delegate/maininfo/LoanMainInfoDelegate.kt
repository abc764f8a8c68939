/*
 * Handles loan items tagged MainInfo: it claims them by tag, inflates loan_main_info_layout for
 * their rows and binds each one to a LoanMainInfoViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.maininfo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.ILoanItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanItemTag
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanMainInfoItem

class LoanMainInfoDelegate : AdapterDelegate<List<ILoanItem>>() {

    /**
     * Items are matched by their numeric tag against the enum ordinal, so a main-info item must
     * carry LoanItemTag.MainInfo.ordinal as its tag.
     */
    override fun isForViewType(items: List<ILoanItem>, position: Int) = items[position].tag == LoanItemTag.MainInfo.ordinal

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoanMainInfoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.loan_main_info_layout, parent, false))
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row, and the casts rely on the tag
     * match made in isForViewType.
     */
    override fun onBindViewHolder(items: List<ILoanItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as LoanMainInfoViewHolder).bind(items[position] as LoanMainInfoItem)
    }
}
