/*
 * Renders a flat list of goal items by passing view-type lookup, holder creation and binding to a
 * delegates manager, which picks a delegate for each position from the item stored there.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.add.DraviRoAddRowAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.header.DraviRoHeaderRowAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.draviro.DraviRoRowAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Adapter for the spending goal list, built from header, goal and add rows.
 * DraviRoDividerItemDecoration reads items by position, so it must hold the list currently
 * shown.
 */
class DraviRoActivityAdapter(
    private val onItemClick: View.OnClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<DraviRoAdapterItem> = arrayListOf()

    /**
     * Typed over the whole list, so each delegate can inspect the item at any given position.
     */
    private var delegatesManager: AdapterDelegatesManager<List<DraviRoAdapterItem>> = AdapterDelegatesManager()

    /**
     * The manager gives view type numbers in registration order and asks the delegates in that
     * order, so the first one whose type check accepts an item handles it.
     */
    init {
        delegatesManager.addDelegate(DraviRoHeaderRowAdapter())
        delegatesManager.addDelegate(DraviRoRowAdapter(onItemClick))
        delegatesManager.addDelegate(DraviRoAddRowAdapter(onItemClick))
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int
    = delegatesManager.getItemViewType(items, position)

    /**
     * Stores the given list itself, without copying it, and calls no notify method; null becomes
     * an empty list, so getItemCount then returns 0.
     */
    fun loadData(items: ArrayList<DraviRoAdapterItem>?) {
        this.items = items ?: arrayListOf()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    = delegatesManager.onCreateViewHolder(parent, viewType)
}
