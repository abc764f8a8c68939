/*
 * Fills a main-info row with a header, a details line built from an optional amount and an
 * optional date, and a source line that is hidden when empty. The amount is styled with
 * LoanAmountTextAppearance, and the separator before the date loses its first character when no
 * amount comes before it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.delegate.maininfo

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model.LoanMainInfoItem

class LoanMainInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val header: TextView = itemView.findViewById(R.id.header)
    private val details: TextView = itemView.findViewById(R.id.details)
    private val source: TextView = itemView.findViewById(R.id.source)

    fun bind(mainInfo: LoanMainInfoItem) {
        var separator = AppContext.getContext().getString(R.string.loan_detail_main_info_separator)
        val details = SpannableStringBuilder()
        // apply returns the non-null amount, so the elvis branch runs only when nextAmount is
        // null.
        mainInfo.nextAmount?.apply {
            details.append(this)

            val amountSpan = TextAppearanceSpan(itemView.context, R.style.LoanAmountTextAppearance)
            // The builder is still empty before the append, so the range 0 to length covers
            // exactly the amount.
            details.setSpan(amountSpan, 0, this.length, 0)
        } ?: apply {
            // Without an amount, the separator's first character is dropped
            separator = AppContext.getContext().getString(R.string.loan_detail_main_info_separator).removeRange(0, 1).toString()
        }

        // With amount A and date D the line reads A, separator, D; with the date alone, the
        // shortened separator and D; with the amount alone, just A; with neither, it is empty.
        mainInfo.nextDate?.apply {
            details.append(separator)
            details.append(this)
        }

        header.text = mainInfo.header
        // The local builder shadows the details field, so this. is needed to reach the TextView.
        this.details.text = details

        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // source state.
        if (!mainInfo.source.isNullOrEmpty()) {
            source.visibility = View.VISIBLE
            source.text = mainInfo.source
        } else {
            source.visibility = View.GONE
        }
    }
}
