/*
 * Wraps a separator row's view, which has no data to bind.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeparatorListViewHolder (itemView: View): RecyclerView.ViewHolder(itemView)
