/*
 * Hands view type lookup, holder creation and binding to an AdapterDelegatesManager with three
 * delegates: header, connection and add button. The manager gives each delegate a view type in the
 * order it was added and uses the first delegate that accepts a position. The caller replaces
 * items, and each lookup then works on a fresh copy of it.
 */
package app.settings2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.build.Marker
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.header.HeaderDelegate
import app.settings.connections.ConnectionClickListener
import app.ui.addbutton.AddButtonAdapter
import settings.connections.SettingsConnectionAdapter

class DelegatingAdapter(
    connectionListener: ConnectionClickListener,
    clickListener: ConnectionClickListener,
    buildConfigInterface: Marker
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: List<Any> = mutableListOf()
    @JvmField
    val delegates: AdapterDelegatesManager<List<Any>> =
        AdapterDelegatesManager<List<Any>>().apply {
            addDelegate(HeaderDelegate(clickListener))
            addDelegate(SettingsConnectionAdapter(connectionListener, buildConfigInterface) as AdapterDelegate<List<Any>>)
            addDelegate(AddButtonAdapter(clickListener))
        }

    override fun getItemCount(): Int = items.size

    /**
     * toList copies the current items on each call, so the manager sees a snapshot for this
     * position.
     */
    override fun getItemViewType(position: Int): Int = delegates.getItemViewType(items.toList(), position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.onBindViewHolder(items.toList(), position, holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = delegates.onCreateViewHolder(parent, viewType)
}
