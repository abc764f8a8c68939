/*
 * Binds an AliasAccountModel into a card-pair row: the name as subtitle, hidden when empty, the
 * masked IBAN as title, and a card position chosen from whether the row starts or ends its group.
 * Taps pass the model to the optional callback.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairBinding
import cards.CardPosition
import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel
import app.tracking.data.BaseEncoder.Companion.maskCardNumber
import views.setClickAction

class AliasAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = CardPairBinding.bind(itemView)

    fun bind(model: AliasAccountModel, onClick: ((AliasAccountModel) -> Unit)? = null) {
        binding.apply {
            if (model.name.isEmpty()) {
                subtitleView.visibility = View.GONE
            } else {
                subtitleView.visibility = View.VISIBLE
            }
            // The text is set even when the view is hidden, so a reused holder never keeps an
            // earlier row's name.
            subtitleView.text = model.name
            titleView.text = maskCardNumber(model.iban)
            setBackground(model)
            root.setClickAction {
                onClick?.invoke(model)
            }
        }
    }

    private fun setBackground(model: AliasAccountModel) {
        // Example: a group of one row has both flags true and gets UNIQUE; a group of three gives
        // FIRST, CENTER, LAST.
        binding.secondCard.position = (
            when {
                model.isFirstInConnection && model.isLastInConnection -> CardPosition.UNIQUE
                model.isFirstInConnection -> CardPosition.FIRST
                model.isLastInConnection -> CardPosition.LAST
                else -> CardPosition.CENTER
            }
        )
    }
}
