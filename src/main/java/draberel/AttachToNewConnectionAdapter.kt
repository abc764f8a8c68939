/*
 * Supplies one row type to an adapter-delegate list: it claims the positions whose item has tag 1,
 * inflates a fixed row layout, and wires the row's click to the given listener.
 */
package draberel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.connections.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.pelnenex.androlinxo.featurebase.R

/**
 * Delegate for the row whose ListItem tag is 1: the choice of a new connection, which runs
 * onNewConnectionClick.
 */
class AttachToNewConnectionAdapter(
    private val onNewConnectionClick: View.OnClickListener
) : AdapterDelegate<Any>() {

    /**
     * Assumes items is a List whose entry at position is a ListItem; any other entry throws
     * ClassCastException.
     */
    override fun isForViewType(items: Any, position: Int): Boolean =
        ((items as List<*>)[position] as ListItem).tag == 1

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.loginprocess_attach_to_new_connection_item, parent, false)
        ) {}

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        // The same listener goes on every bound row, since the row has no data of its own to bind.
        holder.itemView.setOnClickListener(onNewConnectionClick)
    }
}
