/*
 * Wraps a section row's view; with no bind step, its inflated layout shows unchanged.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BeneficiarySectionModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
