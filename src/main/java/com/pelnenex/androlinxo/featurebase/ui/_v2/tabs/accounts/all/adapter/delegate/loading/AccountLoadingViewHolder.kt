/*
 * Wraps the inflated loading row view and keeps no references, since nothing in the row is
 * updated.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AccountLoadingViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
