/*
 * Binds one allocation into a two-lines cell: the name, the percentage and a formatted amount
 * build a TwoLinesCellType, whose texts go into the cell's three text views. The third view gets
 * the top text, the second gets the required text, and the first gets the optional text when there
 * is one. The row is then tagged with its position and given the click listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.content

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import views.setClickAction
import app.binding.TwoLinesCellBinding
import app.cell.TwoLinesCellType
import compat.ColorResolver
import app.dialog.FinancialValue

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem

class AllocationMainInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TwoLinesCellBinding.bind(itemView)

    fun bind(
        allocationMainInfo: AllocationMainInfoItem,
        onAllocationClick: View.OnClickListener?,
        position: Int
    ) {
        val cellView = binding.getRoot()
        val topText: String = allocationMainInfo.allocationName
        val secondaryText: String = allocationMainInfo.allocationPercentage
        // The amount and currency are formatted through FinancialValue's toString to make the
        // bottom-line text.
        val bottomText = FinancialValue(
            allocationMainInfo.allocationValueAmount.amount,
            allocationMainInfo.allocationValueAmount.currency
        ).toString()

        val type = TwoLinesCellType(topText, secondaryText, bottomText)

        cellView.requiredText = type.secondaryText
        cellView.optionalText = type.optionalText
        cellView.optionalTextColor = null
        val cellTexts = cellView.binding
        cellTexts.thirdView.setText(type.topText)
        cellTexts.secondView.setText(cellView.requiredText)
        val optionalValue: Int?
        if (cellView.optionalText != null) {
            cellTexts.firstView.setVisibility(View.VISIBLE)
            cellTexts.firstView.setText(cellView.optionalText)
            optionalValue = cellView.optionalTextColor
            if (optionalValue != null) {
                cellTexts.firstView.setTextColor(ColorResolver.getColor(cellView.context, optionalValue))
            }
        } else {
            // Visibility is set in both branches because holders are recycled. Without that, a row
            // with no optional text would keep the first view shown from an earlier item.
            cellTexts.firstView.setVisibility(View.GONE)
        }

        // Stores the adapter position on the root view, which is the only per-row value placed on
        // the view for the shared listener.
        binding.getRoot().setTag(position)

        if (onAllocationClick != null) {
            binding.twoLinesCellLayout.setClickAction(onAllocationClick)
        }
    }
}
