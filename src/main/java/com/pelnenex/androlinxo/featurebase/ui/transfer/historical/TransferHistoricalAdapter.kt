/*
 * Feeds a RecyclerView from a mixed list of Tagged items, using each item's tag directly as its
 * view type. PaymentDateModel tags produce section-header rows, and any other view type produces
 * payment rows. Binding casts both the item and the holder according to the tag, and payment rows
 * also receive the context and the fragment's view contract. Through AdapterDataProvider it
 * exposes the list and the header attach callbacks, and the fragment passes it to
 * StickyLayoutManager.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.holder.BaseViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.holder.PaymentSectionViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.holder.PaymentViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentDateModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentModel
import app.adapter.AdapterDataProvider

class TransferHistoricalAdapter(
    private val context: Context,
    private val view: TransferHistoricalFragmentContract.View
)
    : RecyclerView.Adapter<BaseViewHolder>(), AdapterDataProvider {

    private var currentViewHolder: RecyclerView.ViewHolder? = null
    var data: List<Tagged>? = null

    /**
     * Null data yields a new empty list rather than null.
     */
    override fun getAdapterData(): List<Tagged> = data ?: ArrayList()

    /**
     * Null or empty data counts as 0 items, and a list of three counts as 3.
     */
    override fun getItemCount(): Int = if (data?.isNotEmpty() == true) data!!.size else 0

    override fun getItemViewType(position: Int): Int {
        // With null or empty data this returns -1 instead of indexing into the list.
        return data?.takeIf { it.isNotEmpty() }?.get(position)?.tag ?: -1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The bounds check makes an out-of-range position bind nothing: position 5 with 5 items
        // gives null.
        val item: Tagged? = if ((data?.size ?: 0) > position) data?.get(position) else null
        item?.apply {

            // An item whose tag matches neither model leaves the holder unbound.
            when(tag) {
                PaymentDateModel.TAG -> {
                    val paymentSectionModel = this as PaymentDateModel
                    @Suppress("CAST_NEVER_SUCCEEDS") val viewHolder = holder as PaymentSectionViewHolder
                    viewHolder.bind(paymentSectionModel)
                }

                PaymentModel.TAG -> {
                    val paymentModel = this as PaymentModel
                    @Suppress("CAST_NEVER_SUCCEEDS") val viewHolder = holder as PaymentViewHolder
                    viewHolder.bind(paymentModel, context, view)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder: BaseViewHolder
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Every view type other than PaymentDateModel.TAG falls through to the payment row layout.
        if (viewType == PaymentDateModel.TAG) {
            baseViewHolder = PaymentSectionViewHolder(layoutInflater
                    .inflate(R.layout.payment_section_row, parent, false))
        } else {
            baseViewHolder = PaymentViewHolder(layoutInflater
                    .inflate(R.layout.payment_row, parent, false))
        }
        return baseViewHolder
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Cancels any view animation still running when the row leaves the window.
        holder.itemView.clearAnimation()
    }

    override fun headerAttached(currentViewHolder: RecyclerView.ViewHolder) {
        // Stores the holder that the sticky-header component reports as attached.
        this.currentViewHolder = currentViewHolder
    }

    override fun headerDetached() {

    }
}
