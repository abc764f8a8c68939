/*
 * Shows the display name of an EmptyTypeItem's account type in a single text view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.emptytype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.EmptyTypeItem

internal class EmptyTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TextViewHolder.bind(itemView)

    fun bind(item: EmptyTypeItem) = with(binding) {
        // When type is null, the safe call yields null and the text view is given null.
        textView.text = item.type?.getDisplayName()
    }

}
