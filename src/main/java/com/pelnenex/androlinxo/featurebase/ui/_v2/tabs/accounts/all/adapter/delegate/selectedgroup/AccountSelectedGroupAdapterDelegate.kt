/*
 * Plugs the selected-group row into an adapter built from adapter delegates. It claims the items
 * whose tag marks them as the selected group and inflates the row layout. Each bind hands the item
 * and the single click listener given to the constructor to AccountSelectedGroupViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.selectedgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSelectedGroupItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class AccountSelectedGroupAdapterDelegate(val onClickOnSelectedGroup: View.OnClickListener?) :
    AdapterDelegate<List<IAccountItem>>() {
    /**
     * The tag is compared with the enum ordinal, so the producer of the items must store
     * AccountItemType.SelectedGroup.ordinal in the tag.
     */
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean {
        return items[position].tag == AccountItemType.SelectedGroup.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        val view = inflater.inflate(R.layout.v2_selectedgroup_item, parent, false)
        return AccountSelectedGroupViewHolder(view)
    }

    /**
     * Both casts rely on isForViewType having matched this position. Payloads are ignored, so
     * every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as AccountSelectedGroupViewHolder).bind(items[position] as AccountSelectedGroupItem, onClickOnSelectedGroup)
    }
}
