/*
 * Feeds a RecyclerView with a mixed list of Tagged items, using each item's tag as the view type
 * so that onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder
 * and item to the pair for that tag. Tag 0 pairs OrderProviderViewHolder with OrderProviderModel,
 * tag 3 pairs OrderInternalBeneficiaryViewHolder with OrderInternalBeneficiaryModel, and other
 * tags get a CardViewHolder whose card is set to CENTER. Taps on beneficiary rows reach the
 * listener given to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import app.cardholder.CardViewHolder
import cards.CardPosition
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.destination.holder.OrderInternalBeneficiaryViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderProviderModel
import com.pelnenex.androlinxo.featurebase.ui.order.source.holder.OrderProviderViewHolder

class TransferInternalBeneficiariesListAdapter(private val listener: TransferInternalBeneficiariesListListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called; until then getItemCount reports zero and no rows are built.
     */
    private var data: List<Tagged>? =
        null

    fun setData(dataParam: List<Tagged>) {
        // Only stores the reference and makes no notify call, so the caller must refresh the
        // RecyclerView after passing new data.
        data = dataParam
    }

    override fun getItemCount() = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val item = data?.get(position)
        return item?.tag ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = if (data == null || (data?.size ?: 0 <= position)) null else data?.get(position)
        item?.let {
            // The tag must match the one that picked the holder in onCreateViewHolder; a model
            // whose tag disagrees with its class fails at the cast.
            when (item.tag) {
                0 -> (holder as OrderProviderViewHolder).bind(item as OrderProviderModel)
                3 -> (holder as OrderInternalBeneficiaryViewHolder).bind(
                    item as OrderInternalBeneficiaryModel, onClick = { listener.onClickAccount(it) }
                )
                else -> (holder as CardViewHolder).cardCellHolder.cell.position = CardPosition.CENTER
            }
        }
    }

    // Item tags: 0 is a provider, 3 an internal beneficiary, anything else a separator
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.order_provider_model, parent, false)
                OrderProviderViewHolder(view)
            }

            3 -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.order_internal_beneficiary_model, parent, false)
                OrderInternalBeneficiaryViewHolder(view)
            }

            else -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_separator_list_layout, parent, false)
                CardViewHolder(view)
            }
        }
    }
}
