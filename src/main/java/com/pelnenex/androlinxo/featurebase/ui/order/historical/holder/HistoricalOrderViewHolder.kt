/*
 * Binds one historical order row. The constructor looks up the card's child views once and packs
 * them into a CardCellBinding. bind then copies a HistoricalOrderModel's texts into that binding,
 * shows or hides the source/destination block, and colors the status text by status kind. Because
 * RecyclerView reuses holders, bind rewrites the texts and visibilities it manages on each call.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardCellBinding
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalOrderModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalOrderStatusModel
import com.pelnenex.androlinxo.platypus3000.cards.CardCell
import androidx.viewbinding.ViewBindings

class HistoricalOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = bindViews(itemView)

    /**
     * Each required child is looked up by ID. A missing one throws NullPointerException with its
     * resource name, and a root that is not a CardCell throws ClassCastException.
     */
    private fun bindViews(itemView: View): CardCellBinding {
        val amountTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.amountTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.amountTextView)}")
        val rootView: CardCell = itemView as CardCell
        val destinationTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.destinationTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.destinationTextView)}")
        val labelTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.labelTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.labelTextView)}")
        val referenceTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.referenceTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.referenceTextView)}")
        val sourceDestinationConstraintLayout: ConstraintLayout =
            ViewBindings.findChildViewById<View>(itemView, R.id.sourceDestinationConstraintLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.sourceDestinationConstraintLayout)}")
        val sourceTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.sourceTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.sourceTextView)}")
        val statusTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.statusTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.statusTextView)}")

        // The arguments are positional, so their order must match CardCellBinding's constructor.
        // Most of them are TextViews, so swapping two would still compile but would attach views
        // to the wrong properties.
        return CardCellBinding(
            rootView,
            amountTextView,
            destinationTextView,
            labelTextView,
            referenceTextView,
            sourceDestinationConstraintLayout,
            sourceTextView,
            statusTextView
        )
    }

    fun bind(model: HistoricalOrderModel) {
        // The amount goes to titleText, the label to detailText and the reference to amountText.
        // These are the binding properties as CardCellBinding defines them.
        binding.titleText.text = model.amount
        binding.detailText.text = model.label
        binding.amountText.text = model.reference

        // The block is hidden only when both sides are null or blank. Otherwise each side is shown
        // whenever it is non-null. For example, source "" with destination "X" shows an empty
        // dateText next to subtitleText.
        if (model.source.isNullOrBlank() && model.destination.isNullOrBlank()) {
            binding.rootLayout.visibility = View.GONE
        } else {
            binding.rootLayout.visibility = View.VISIBLE
            model.source?.let { binding.dateText.visibility = View.VISIBLE; binding.dateText.text = it } ?: run { binding.dateText.visibility = View.GONE }
            model.destination?.let { binding.subtitleText.visibility = View.VISIBLE; binding.subtitleText.text = it } ?: run { binding.subtitleText.visibility = View.GONE }
        }

        // Colors need a context. If the cell's context is null, the status text, visibility and
        // color keep whatever the previous bind set.
        binding.cell.context?.let {
            // Success is tinted primaryPositive, Fail primaryNegative and InProgress
            // secondarySystem, each resolved through ColorResolver.
            when (val status = model.status) {
                is HistoricalOrderStatusModel.Success -> {
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.text = status.statusText
                    binding.statusText.setTextColor(ColorResolver.getColor(it, R.color.primaryPositive))
                }
                is HistoricalOrderStatusModel.Fail -> {
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.text = status.statusText
                    binding.statusText.setTextColor(ColorResolver.getColor(it, R.color.primaryNegative))
                }
                is HistoricalOrderStatusModel.InProgress -> {
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.text = status.statusText
                    binding.statusText.setTextColor(ColorResolver.getColor(it, R.color.secondarySystem))
                }
            }
        }
    }
}
