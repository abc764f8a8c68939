/*
 * Turns a ConnectionSettingsAccountItem into a card row showing the account's group position, its
 * name, and a status area with a progress bar, a styled icon or nothing. The delegate is picked
 * for items tagged 2 and inflates settings_account_item into an AccountItemViewHolder. Each bind
 * writes every view it touches, so a recycled row keeps no state from the account it showed
 * before. The card also gets the optional click handler and, in its tag, the account id.
 */
package connection.settings.adapter

import views.setClickAction

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import additionalinfo.messages.IdleState
import additionalinfo.messages.SyncState
import additionalinfo.messages.WarningMessage
import cards.CardPosition
import app.daterange2.ViewClickHandler
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import app.connectionsettings.ConnectionSettingsAccountItem
import app.connectionsettings.ConnectionSettingsItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * This adapter is responsible to show account items.
 */
internal class AccountItemsAdapter(
    clickHandler: ViewClickHandler?
) : AdapterDelegate<List<ConnectionSettingsItem>>() {

    /**
     * ViewClickHandler is assignable to View.OnClickListener, so the handler is kept as one; when
     * it is null, no row gets a click action.
     */
    val clickListener: View.OnClickListener? = clickHandler

    override fun isForViewType(items: List<ConnectionSettingsItem>, position: Int): Boolean =
        items[position].tag == 2

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout params resolve.
        return LayoutInflater.from(parent.context).inflate(R.layout.settings_account_item, parent, false).let(::AccountItemViewHolder)
    }

    /**
     * payloads are ignored, so a partial update still redoes the full bind.
     */
    override fun onBindViewHolder(
        items: List<ConnectionSettingsItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // isForViewType only checks the tag, so an item tagged 2 of another class throws
        // ClassCastException here.
        val item = items[position] as ConnectionSettingsAccountItem

        with((holder as AccountItemViewHolder).binding) {
            // Position of the account inside its group, by declaration order.
            secondCard.position = when (item.accountPosition.ordinal) {
                // For example ordinal 1 gives FIRST; a fifth enum constant reaches the else branch
                // and throws on bind.
                0 -> CardPosition.UNIQUE
                1 -> CardPosition.FIRST
                2 -> CardPosition.CENTER
                3 -> CardPosition.LAST
                else -> throw NoWhenBranchMatchedException()
            }
            textView.text = item.name
            val additionalInformationUIModel = item.additionalInformationUIModel
            val isSyncItem = additionalInformationUIModel is SyncState
            // Both branches use the same text colour; only the icon differs. A sync state shows
            // the archive icon on a transparent canvas, and anything else shows the alert icon on a
            // negative canvas.
            firstCard.apply {
                if (isSyncItem) {
                    textView.setTextColor(ColorResolver.getColor(context, R.color.primarySystem))
                    iconView.imageTintColor = ColorResolver.getColor(firstCard.context, R.color.primarySystem)
                    iconView.image = ColorResolver.getDrawable(firstCard.context, R.drawable.ic_archive)
                    iconView.canvasColor = Color.TRANSPARENT
                } else {
                    textView.setTextColor(ColorResolver.getColor(context, R.color.primarySystem))
                    iconView.imageTintColor = ColorResolver.getColor(firstCard.context, R.color.primaryNegative)
                    iconView.image = ColorResolver.getDrawable(firstCard.context, R.drawable.ic_alert_point)
                    iconView.canvasColor = ColorResolver.getColor(firstCard.context, R.color.secondaryNegative)
                }
            }

            // The branches are tested in this order, and each one sets both the progress bar and
            // the icon visibility, so no case keeps a value from an earlier bind. An idle state
            // shows only the progress bar.
            if (additionalInformationUIModel is IdleState) {
                progressBar.setVisibility(View.VISIBLE)
                iconView.visibility = View.GONE
            } else if (additionalInformationUIModel is WarningMessage) {
                // Warning style, by declaration order.
                when (additionalInformationUIModel.style.ordinal) {
                    // The first and third styles differ only in tint, and the second also swaps the
                    // canvas colour. Any ordinal above 2 throws.
                    0 -> iconView.let {
                        // This runs after the firstCard block, so for a warning it replaces the
                        // alert icon styling set there with the style's own tint and canvas.
                        it.imageTintColor = ColorResolver.getColor(firstCard.context, R.color.additionalInformationWarningTintStyle1)
                        it.image = ColorResolver.getDrawable(firstCard.context, R.drawable.ic_alert_point)
                        it.canvasColor = ColorResolver.getColor(firstCard.context, R.color.secondaryNegative)
                    }
                    1 -> iconView.let {
                        it.imageTintColor = ColorResolver.getColor(firstCard.context, R.color.additionalInformationWarningTintStyle2)
                        it.image = ColorResolver.getDrawable(firstCard.context, R.drawable.ic_alert_point)
                        it.canvasColor = ColorResolver.getColor(firstCard.context, R.color.tertiarySystem)
                    }
                    2 -> iconView.let {
                        it.imageTintColor = ColorResolver.getColor(firstCard.context, R.color.additionalInformationWarningTintStyle3)
                        it.image = ColorResolver.getDrawable(firstCard.context, R.drawable.ic_alert_point)
                        it.canvasColor = ColorResolver.getColor(firstCard.context, R.color.secondaryNegative)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // A warning ends with the icon shown and the progress bar hidden, whatever its
                // style.
                progressBar.visibility = View.GONE
                iconView.visibility = View.VISIBLE
            } else if (isSyncItem) {
                // A sync state shows the archive icon styled above.
                progressBar.visibility = View.GONE
                iconView.visibility = View.VISIBLE
            } else {
                // Any other model hides both, leaving only the name on the card.
                progressBar.visibility = View.GONE
                iconView.visibility = View.GONE
            }
            clickListener?.let {
                firstCard.setClickAction(it)
            }
            // Set on every bind, so a recycled root never carries the previous account's id.
            firstCard.tag = item.id
        }
    }
}
