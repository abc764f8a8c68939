/*
 * Feeds a list of loan items to a RecyclerView by passing each adapter call on to an
 * AdapterDelegatesManager that holds three delegates. getItemViewType asks the manager which
 * delegate claims the item at a position, and onCreateViewHolder and onBindViewHolder are then
 * routed by that view type. The adapter itself keeps only the list, which every call reads.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.detailedinfo.LoanDetailedInfoDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.header.LoanHeaderDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.maininfo.LoanMainInfoDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.ILoanItem

class LoanDetailAdapter(private var loanItems: List<ILoanItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager = AdapterDelegatesManager<List<ILoanItem>>()

    /**
     * Each delegate claims items by comparing the item's tag with a different LoanItemTag ordinal,
     * so each tag value is handled by one delegate.
     */
    init {
        delegatesManager.apply {
            addDelegate(LoanHeaderDelegate())
            addDelegate(LoanMainInfoDelegate())
            addDelegate(LoanDetailedInfoDelegate())
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(this.loanItems, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(this.loanItems, position, holder)
    }

    override fun getItemCount(): Int {
        return this.loanItems.size
    }

    /**
     * Only the reference is swapped; later counts, view types and binds read the new list.
     */
    fun refreshDataWith(items: List<ILoanItem>) {
        this.loanItems = items
    }
}
