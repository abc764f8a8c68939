/*
 * Binds one allocation card in a RecyclerView list: it shows the card type's label, forwards taps
 * to an optional row action, and draws either a pie chart or a static image. The ResourceProvider
 * is injected in the init block, so it is ready before bind runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.allocation.AllocationRowAction
import app.binding.AllocationPieBinding
import app.dialog.ResourceProvider
import compat.ColorResolver
import app.helpers.MainApplication
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.PieChartSlice
import javax.inject.Inject

internal class AllocationCardViewHolder(val itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var res: ResourceProvider

    init {
        MainApplication.instance.appComponent.inject(this)
    }

    private val binding: AllocationPieBinding = AllocationPieBinding.bind(itemView)

    /**
     * Holders are recycled, so each call resets both views' visibility and replaces the click
     * listener; a tap never sends the card type of an earlier item.
     */
    fun bind(allocationCardItem: AllocationCardItem, allocationRowAction: AllocationRowAction?) {
        binding.labelText.text =
            res.getString(allocationCardItem.allocationCardType.allocationCardMessageId)
        binding.rootLayout.setOnClickListener {
            if (allocationRowAction != null) {
                val cardType = allocationCardItem.allocationCardType
                allocationRowAction.onAllocationDetailRequested(cardType)
            }
        }
        // Only the asset-class card with at least one slice gets the pie chart. Any other card, or
        // this card with null or empty slices, falls through to the image branch below.
        if (allocationCardItem.allocationCardType == AllocationCardEnum.ALLOCATIONS_BY_ACTIF_CLASS) {
            val slices = allocationCardItem.slices
            if (!slices.isNullOrEmpty()) {
                binding.imageView.visibility = View.GONE
                binding.pieGraph.visibility = View.VISIBLE
                binding.pieGraph.innerRadiusRatio = INNER_RADIUS
                binding.pieGraph.centerInSlice = true
                binding.pieGraph.setSlices(allocationCardItem.slices as List<PieChartSlice?>)
                return
            }
        }
        binding.imageView.visibility = View.VISIBLE
        binding.pieGraph.visibility = View.GONE
        binding.imageView.setImageDrawable(
            ColorResolver.getDrawable(
                res.context,
                allocationCardItem.allocationCardType.allocationCardImageId
            )
        )
    }

    companion object {
        private const val INNER_RADIUS = 0.72f
    }
}
