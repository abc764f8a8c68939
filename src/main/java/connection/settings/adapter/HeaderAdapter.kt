/*
 * Places the accounts header layout at items tagged 1. The view is wrapped in a GenericHolder
 * built with 2, and binding does nothing, so the header looks the same wherever it appears.
 */
package connection.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import app.connectionsettings.ConnectionSettingsItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ui.holder.GenericHolder

/**
 * This adapter is responsible to show header.
 */
internal class HeaderAdapter : AdapterDelegate<List<ConnectionSettingsItem>>() {

    override fun isForViewType(items: List<ConnectionSettingsItem>, position: Int): Boolean =
        items[position].tag == 1

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.settings_accounts_header_layout, parent, false).let { GenericHolder(2, it) }
    }

    /**
     * Nothing from the item is read, so a recycled header needs no reset.
     */
    override fun onBindViewHolder(
        items: List<ConnectionSettingsItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
