/*
 * Places a horizontal separator at items tagged 3, wrapped in a GenericHolder built with 3. No
 * item data reaches the view, so every separator row matches the inflated layout.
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
 * This adapter is responsible to show separator.
 */
internal class SeparatorAdapter : AdapterDelegate<List<ConnectionSettingsItem>>() {

    override fun isForViewType(items: List<ConnectionSettingsItem>, position: Int): Boolean =
        items[position].tag == 3

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view; the parent only supplies
        // layout params.
        return LayoutInflater.from(parent.context).inflate(R.layout.horizontal_separator_layout, parent, false).let { GenericHolder(3, it) }
    }

    override fun onBindViewHolder(
        items: List<ConnectionSettingsItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
