/*
 * Shows a date header as a capitalized relative date, or a dash when there is no date or no
 * context.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.data.shared.client.StringUtils
import com.pelnenex.data.shared.client.DateUtils
import app.binding.HeaderBinding2
import app.dialog.DateFormatter
import java.util.Date

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: HeaderBinding2 = HeaderBinding2.bind(itemView)

    /**
     * Bind view.
     * @param dateTransactionInfo The information to attach to the date cell
     */
    fun onBindHeaderViewHolder(dateTransactionInfo: Date?) {

        // Both a null date and a missing context fall back to the same dash placeholder.
        if (dateTransactionInfo == null || binding.root.context == null) {
            binding.dateTextView.text = "-"
        } else {
            // The date goes through DateUtils.getPelnenexDate before relative formatting.
            val formattedDate = DateFormatter.formatRelative(
                binding.root.context,
                DateUtils.getPelnenexDate(dateTransactionInfo)
            )
            // If formatRelative returns null, the text is set to null and the TextView shows
            // nothing instead of the dash.
            binding.dateTextView.text =
                formattedDate?.let {
                    StringUtils.capitalizeWord(
                        it
                    )
                }
        }
    }
}
