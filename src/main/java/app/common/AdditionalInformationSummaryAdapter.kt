/*
 * Backs the additional-information summary list with a RecyclerView ListAdapter whose items are
 * typed Any but bound as AdditionalInformationContentItem. DiffUtil decides which rows to rebind
 * when a new list is submitted: rows match by channel id and redraw when their contents differ.
 * Each bound row forwards its card's action to the listener on a tap.
 */
package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import additionalinformation.AdditionalInformationContentItem
import com.pelnenex.androlinxo.featurebase.R

/**
 * The cards of the additional-information summary dialog, one an account's message (the rows
 * summary.SummaryCardsBuilder gives): its icon, the card and user names and the message; a tap
 * hands the card's action to the dialog.
 */
class AdditionalInformationSummaryAdapter(private val listener: AdditionalInformationActionListener) :
    ListAdapter<Any, AdditionalInformationSummaryAdapter.CardViewHolder>(DIFF) {

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val message: TextView = view.findViewById(R.id.message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.additional_information_summary_item, parent, false)
        )

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Every submitted item must be an AdditionalInformationContentItem, or this cast throws at
        // bind time.
        val item = getItem(position) as AdditionalInformationContentItem
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.cardName
        holder.subtitle.text = item.userName
        holder.message.text = item.messageText
        // The click listener is set again on each bind, so a recycled row always hands on the
        // action of the item it now shows.
        holder.itemView.setOnClickListener { listener.onAdditionalInformationAction(item.action) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Rows match by uniqueChannelId; two items that are not
            // AdditionalInformationContentItem both give null and so count as the same row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as? AdditionalInformationContentItem)?.uniqueChannelId ==
                    (newItem as? AdditionalInformationContentItem)?.uniqueChannelId

            // Relies on equals, so an item whose contents changed is bound again with its new
            // values.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
