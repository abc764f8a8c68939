/*
 * Feeds a RecyclerView from one list of Tagged items, where tag 0 marks an alias row and any other
 * tag marks a separator row. getItemViewType passes each item's tag to onCreateViewHolder, which
 * inflates the matching layout. onBindViewHolder binds only alias rows and sends each row's delete
 * click to the listener with the alias id. setData and removeAlias change the list and send the
 * matching change notifications.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.holder.AliasViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.holder.SeparatorListViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.model.AliasModel

class OrderManageBeneficiariesListAdapter(
	private val listener: OrderManageBeneficiariesListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private val dataList: MutableList<Tagged> = mutableListOf()

	override fun getItemViewType(position: Int): Int =
		dataList[position].tag

	override fun getItemCount(): Int =
		dataList.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view: View
		return if (viewType == 0) {
			view = LayoutInflater.from(parent.context).inflate(R.layout.order_manage_beneficiaries_alias_model, parent, false)
			AliasViewHolder(view)
		} else {
			view = LayoutInflater.from(parent.context).inflate(R.layout.separator_list_layout, parent, false)
			SeparatorListViewHolder(view)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// A position past the end of the list yields null, and nothing is bound.
		val data: Tagged? = if (dataList.size > position) dataList[position] else null
		data ?: return

		// Only alias rows are bound; separators have nothing to bind
		if (data.tag == 0) {
			// The cast relies on only AliasModel items carrying tag 0.
			val aliasModel = data as AliasModel
			(holder as AliasViewHolder).bind(aliasModel) { model ->
				listener.onDeleteClick(model.alias.id)
			}
		}
	}

	fun setData(items: List<Tagged>) {
		val oldSize = dataList.size
		dataList.clear()
		dataList.addAll(items)
		// Both ranges start at 0, so 3 old and 5 new items report 3 removed, then 5 inserted.
		notifyItemRangeRemoved(0, oldSize)
		notifyItemRangeInserted(0, items.size)
	}

	fun removeAlias(id: String) {
		// Expects an alias with this id in the list, because indexOfFirst gives -1 when none
		// matches.
		val pos = dataList.indexOfFirst { (it as? AliasModel)?.alias?.id == id }
		dataList.removeAt(pos)
		notifyItemRemoved(pos)
	}

	fun getData(): List<Tagged> {
		return dataList
	}
}
