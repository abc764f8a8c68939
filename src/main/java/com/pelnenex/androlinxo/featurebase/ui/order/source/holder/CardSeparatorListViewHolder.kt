/*
 * Binds a separator row by setting the wrapped card cell's position to center.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardCellHolder
import cards.CardPosition
import com.pelnenex.androlinxo.platypus3000.cards.CardCell

class CardSeparatorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast throws if the item view is not a CardCell.
     */
    private val binding: CardCellHolder = CardCellHolder(itemView as CardCell)

    fun bind() {
        binding.cell.position = CardPosition.CENTER
    }
}
