/*
 * Holds the separator row view in the wealth detail list; it binds no data.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // No binding required

}
