/*
 * Claims positions whose item tag equals AccountItemType.LoanOffer's ordinal and shows them in a
 * LoanOfferViewHolder built from the loan offer layout. Every bind passes the holder the one
 * listener given to the constructor, whatever the item, so all loan offer rows share it, and a
 * null listener leaves rows without a click action.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loanoffer

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

/**
 * An [AdapterDelegate] that renders the loan offer item of the accounts list with a [LoanOfferViewHolder].
 */
class LoanOfferAdapterDelegate(
    private val clickOnLoanOffer: View.OnClickListener?,
) : AdapterDelegate<List<IAccountItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(
                R.layout.v2_loan_offer_layout, parent, false
            )
        return LoanOfferViewHolder(view)
    }

    override fun isForViewType(
        items: List<IAccountItem>,
        position: Int
    ): Boolean {
        val previousItemTag = items[position].tag
        val thisItemTag = AccountItemType.LoanOffer.ordinal
        return previousItemTag== thisItemTag

    }

    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on the adapter handing this delegate only holders that its own
        // onCreateViewHolder created; any other holder type throws ClassCastException.
        val vh = holder as LoanOfferViewHolder
        vh.bind(clickOnLoanOffer = clickOnLoanOffer)
    }
}
