/*
 * Holds the inflated separator view and adds no fields or behaviour.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.separator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AllocationSeparatorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
