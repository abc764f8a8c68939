/*
 * Fills a header row from a WealthHeaderItem. The title goes straight into the first text view. A
 * sub-text, taken from either the percentage or the second title, goes into the second text view,
 * which hides itself when that sub-text is blank.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.header

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import app.text.CommonUtils
import app.binding.TextPairBinding

class WealthHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: TextPairBinding = TextPairBinding.bind(itemView)

    fun bind(header: WealthHeaderItem) {
        binding.accountTypeTextView.text = header.headerTitle

        header.getWealthHeaderSubText().let { subText ->
            binding.secondText.updateText(subText)
        }
    }

    // Shows the second title or the formatted percentage only when exactly one of them is set
    private fun WealthHeaderItem.getWealthHeaderSubText() =
        when {
            headerPercentage == null && headerSecondTitle != null -> {
                headerSecondTitle
            }
            // For example, a percentage of 4.5 with no second title gives the
            // saving_detail_investments_percentage string formatted with 4.5.
            headerPercentage != null && headerSecondTitle == null -> {
                CommonUtils.getFormattedString(
                    R.string.saving_detail_investments_percentage,
                    headerPercentage
                )
            }
            else -> ""
        }

    private fun TextView.updateText(textContent: CharSequence) {
        text = textContent
        // Visibility is recomputed on every bind because holders are recycled, so a row rebound
        // without sub-text hides again.
        isVisible = !text.isNullOrBlank()
    }
}
