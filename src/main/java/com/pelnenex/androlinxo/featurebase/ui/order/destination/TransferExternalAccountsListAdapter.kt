/*
 * Shows the alias account list in a RecyclerView: rows tagged 4 become AliasAccountViewHolder
 * items that forward clicks to the listener, and every other tag becomes a separator card. The
 * view type is the row's tag, so onCreateViewHolder and onBindViewHolder must agree on the same
 * tag values.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import basemodels.Tagged
import cards.CardPosition
import app.cardholder.CardViewHolder

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.destination.holder.AliasAccountViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel

class TransferExternalAccountsListAdapter(private val listener: TransferExternalAccountsListListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: List<Tagged>? = null

    override fun getItemCount(): Int {
        val count = data?.size
        return count ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val dataTagged = data?.get(position)
        dataTagged?.let { return dataTagged.tag }
        // -1 occurs only when no data is set; it falls to the separator branch in
        // onCreateViewHolder.
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val size = data?.size ?: 0
        // Positions past the end of the list bind nothing.
        val model = if (data != null && size > position) data?.get(position) else null
        model?.let {
            // tag 4 marks alias account items
            if (model.tag == 4) {
                (holder as AliasAccountViewHolder).bind(model as AliasAccountModel) { clickedAccount ->
                    listener.onClickAccount(clickedAccount)
                }
            } else {
                (holder as CardViewHolder).cardCellHolder.cell.position = CardPosition.CENTER
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> AliasAccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transfer_alias_account_item, parent, false))
            else -> CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_separator_list_layout, parent, false))
        }
    }

    /**
     * Only swaps the reference, without copying or notifying; the RecyclerView shows the new rows
     * after a notify call.
     */
    fun setData(dataParam: List<Tagged>) {
        data = dataParam
    }

}
