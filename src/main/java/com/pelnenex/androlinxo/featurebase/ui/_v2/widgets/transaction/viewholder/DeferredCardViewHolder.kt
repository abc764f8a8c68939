/*
 * Binds a deferred-card row: it wires the row click and shows the amount colored with
 * AmountStyle.ColoredBoth.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banking.cards.DeferredCardItem
import app.binding.AppCompatTextBinding
import app.dialog.AmountStyle

class DeferredCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: AppCompatTextBinding = AppCompatTextBinding.bind(itemView)

    fun bind(deferredCardItem: DeferredCardItem, onRowClick: View.OnClickListener) {
        with(binding) {
            // Because of the safe call, the row gets no click listener when the binding has no
            // clickableConstraintLayout.
            clickableConstraintLayout?.setOnClickListener(onRowClick)
            amountTextView.text = deferredCardItem.amount.formatWithColorFormatting(AmountStyle.ColoredBoth)
        }
    }
}
