package connection.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import app.connectionsettings.ActionCardsItem
import app.connectionsettings.ConnectionSettingsItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * This adapter is responsible to show action cards.
 */
internal class ActionCardsAdapter2(
    val actionCardsLayoutInterface: ActionCardsLayoutInterface
) : AdapterDelegate<List<ConnectionSettingsItem>>() {

    /**
     * Tag 4 marks action-card rows. Action-card rows must not be claimed by any other delegate.
     */
    override fun isForViewType(items: List<ConnectionSettingsItem>, position: Int): Boolean =
        items[position].tag == 4

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.settings_connection_actioncards_layout, parent, false).let(::ActionCardsViewHolder)
    }

    override fun onBindViewHolder(
        items: List<ConnectionSettingsItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // An item tagged 4 that is not an ActionCardsItem throws
        // ClassCastException here.
        val item = items[position] as ActionCardsItem

        with((holder as ActionCardsViewHolder).binding) {
            // All rows share one actionCardsLayoutInterface, and only the item cards differ per
            // bind.
            actionCards.set(item.actionCards, actionCardsLayoutInterface)
        }
    }
}
