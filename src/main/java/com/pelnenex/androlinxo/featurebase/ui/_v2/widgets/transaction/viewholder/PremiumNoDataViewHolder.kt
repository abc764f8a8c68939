package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.InformationBinding

class PremiumNoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: InformationBinding = InformationBinding.bind(itemView)

    /**
     * Bind view.
     * @param message The text message to display in the view
     */

    fun bind(message: String?) {
        // A null message shows "-", so a recycled cell never keeps an earlier message.
        if (message != null) {
            binding.messageTextView.text = message
        } else {
            binding.messageTextView.text = "-"
        }
    }
}
