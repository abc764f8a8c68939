/*
 * Fills a header cell from a TagFiveEntry, with one optional text per view. Each non-null field
 * sets its view's text and makes the view visible. Each null field hides its view, so a recycled
 * holder shows no stale value for that field.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banking.cards.TagFiveEntry
import app.binding.HeaderInfoBinding

class HeaderInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: HeaderInfoBinding = HeaderInfoBinding.bind(itemView)

    /**
     * Bind view.
     * @param transactionHeaderInfoModel The information to attach to the header info cell
     */
    fun onBindHeaderInfoViewHolder(transactionHeaderInfoModel: TagFiveEntry?) {
        // A null model returns without touching any view, so the views keep whatever an earlier
        // bind left in them.
        transactionHeaderInfoModel?.let { header ->
            with(binding) {
                // The let lambda returns Unit, which is non-null, so run executes only when the
                // field itself is null.
                header.titleText?.let {
                    labelTextView.text = it
                    labelTextView.visibility = View.VISIBLE
                } ?: run { labelTextView.visibility = View.GONE }
                header.valueText?.let {
                    dateRangeTextView.text = it
                    dateRangeTextView.visibility = View.VISIBLE
                } ?: run { dateRangeTextView.visibility = View.GONE }
                header.infoText?.let {
                    accountNameTextView.text = it
                    accountNameTextView.visibility = View.VISIBLE
                } ?: run { accountNameTextView.visibility = View.GONE }
                header.zipText?.let {
                    amountRangeTextView.text = it
                    amountRangeTextView.visibility = View.VISIBLE
                } ?: run { amountRangeTextView.visibility = View.GONE }
                header.bodyText?.let {
                    categoryTextView.text = it
                    categoryTextView.visibility = View.VISIBLE
                } ?: run { categoryTextView.visibility = View.GONE }
                // cityText drives two views: the total and its sublabel are shown or hidden
                // together.
                header.cityText?.let {
                    amountTotalTextView.text = it
                    amountTotalTextView.visibility = View.VISIBLE
                    amountTotalSublabelTextView.visibility = View.VISIBLE
                } ?: run {
                    amountTotalTextView.visibility = View.GONE
                    amountTotalSublabelTextView.visibility = View.GONE
                }
                header.subjectText?.let {
                    numberTextView.text = it
                    numberTextView.visibility = View.VISIBLE
                } ?: run { numberTextView.visibility = View.GONE }
            }
        }
    }
}
