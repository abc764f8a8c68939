/*
 * Holds the loader row's view and binds no data.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HistoricalLoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
