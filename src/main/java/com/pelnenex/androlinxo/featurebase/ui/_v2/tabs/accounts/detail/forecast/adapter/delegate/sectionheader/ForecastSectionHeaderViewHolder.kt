package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionheader

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionHeaderItem

import app.binding.ContainerTextBinding
import app.dialog.DateFormatter
import com.pelnenex.data.shared.client.StringUtils

class ForecastSectionHeaderViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ContainerTextBinding.bind(itemView)

    fun bind(item: ForecastSectionHeaderItem) {
        val context: Context = binding.root.context
        // The title is cleared when the date is null. A null result from the formatter
        // sets the text to null.
        binding.titleText.text = item.date?.let {
            DateFormatter.formatRelative(context, it)
                    ?.let { StringUtils.capitalizeWord(it) }
        }
    }
}
