/*
 * Plugs the promotional row into an AdapterDelegates-based RecyclerView adapter. It claims the
 * positions whose item tag equals the Promotional ordinal and inflates the promotional layout into
 * a PromotionalViewHolder. On bind, it hands the item and the four click callbacks received at
 * construction to the holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.promotional

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountPromotionalItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

internal class PromotionalAdapterDelegate(
        private val clickOnTopContentCards: View.OnClickListener?,
        private val launchContentCardsList: View.OnClickListener?,
        private val clickSimulateOnYelloanCard: View.OnClickListener?,
        private val clickOnComputeYelloanCard: (() -> Unit)?) : AdapterDelegate<List<IAccountItem>>() {
    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PromotionalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.v2_account_promotional_item_layout, parent, false))

    public override fun isForViewType(items: List<IAccountItem>, position: Int) = items[position].tag == AccountItemType.Promotional.ordinal

    public override fun onBindViewHolder(items: List<IAccountItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on isForViewType having matched this position; payloads are ignored, so
        // every bind redraws the whole row, and the third listener reaches the holder as its
        // promo-card click.
        val item = items[position] as AccountPromotionalItem
        (holder as PromotionalViewHolder).bind(item, clickOnTopContentCards, launchContentCardsList, clickSimulateOnYelloanCard, clickOnComputeYelloanCard)
    }
}
