/*
 * Open RecyclerView holder that both payment row holders extend.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
