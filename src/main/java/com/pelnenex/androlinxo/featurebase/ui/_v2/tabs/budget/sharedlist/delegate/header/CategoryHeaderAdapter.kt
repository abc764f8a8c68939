/*
 * Handles category header rows in a delegate-based RecyclerView list of Tagged items. It claims
 * every position whose tag is 0 and inflates the header layout. It then hands the row item to
 * CategoryHeaderViewHolder for binding. Payloads are ignored, so a partial update rebinds the
 * whole row.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.header

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryHeader

class CategoryHeaderAdapter : AdapterDelegate<List<Tagged>>() {

    override fun isForViewType(items: List<Tagged>, position: Int): Boolean {
        // Tag 0 marks a category header row
        return items[position].getTag() == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, and passing
        // parent still lets the layout's params resolve against it.
        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.v2_category_header_item,
            parent,
            false
        )
        return CategoryHeaderViewHolder(layout)
    }

    /**
     * Both casts hold only because isForViewType matched tag 0. Any other Tagged returning 0
     * would throw ClassCastException here.
     */
    override fun onBindViewHolder(
        items: List<Tagged>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CategoryHeaderViewHolder).bind(items[position] as CategoryHeader)
    }
}
