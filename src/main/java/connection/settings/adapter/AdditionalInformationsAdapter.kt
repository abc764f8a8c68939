/*
 * Shows a settings item's additional-information models as a row of action cards. Items tagged 0
 * are inflated from settings_connection_additionalinformations_layout into an
 * AdditionalInformationViewHolder. Each bind passes the item's models, together with the shared
 * ActionCardsLayoutInterface, to the holder's layout.
 */
package connection.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import app.connectionsettings.ConnectionSettingsAdditionalInformationsItem
import app.connectionsettings.ConnectionSettingsItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * This adapter is responsible to show additional informations.
 */
internal class AdditionalInformationsAdapter(
    val actionCardsLayoutInterface: ActionCardsLayoutInterface
) : AdapterDelegate<List<ConnectionSettingsItem>>() {

    /**
     * The tag alone selects this delegate; the other delegates here check 1 to 4.
     */
    override fun isForViewType(items: List<ConnectionSettingsItem>, position: Int): Boolean =
        items[position].tag == 0

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.settings_connection_additionalinformations_layout, parent, false).let(::AdditionalInformationViewHolder)
    }

    override fun onBindViewHolder(
        items: List<ConnectionSettingsItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // A tag-0 item of another class throws ClassCastException. payloads are ignored, so every
        // bind resets the whole card list.
        val item = items[position] as ConnectionSettingsAdditionalInformationsItem

        with((holder as AdditionalInformationViewHolder).binding) {
            // Every row receives the same actionCardsLayoutInterface given to this adapter. Only
            // the item cards change between binds.
            actionCards.set(item.additionalInformationUIModels, actionCardsLayoutInterface)
        }
    }
}
