/*
 * Holds a loading row's view; it has no bind method and shows the view as inflated.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(
    itemView
)
