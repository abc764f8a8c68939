package com.pelnenex.androlinxo.featurebase.ui.order.source.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.databinding.CardSeparatorBinding
import com.pelnenex.androlinxo.platypus3000.cards.widget.CardPosition

class CardSeparatorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: CardSeparatorBinding = CardSeparatorBinding.bind(itemView)

    fun bind() {
        // The mapper adds a separator only before a payer that is not first, so a payer always
        // sits above and below it; it is drawn as a middle card.
        binding.card.position = CardPosition.CENTER
    }
}
