/*
 * Plain holder for the first-sync row view, keeping no child view references or other state.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.firstsync

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AccountFirstSyncViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
