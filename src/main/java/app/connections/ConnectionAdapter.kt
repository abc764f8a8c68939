/*
 * Feeds a RecyclerView a list of ListItem entries by handing view-type lookup, holder creation and
 * binding to an AdapterDelegatesManager that holds two delegates: one for existing connections and
 * one for the new-connection entry. The adapter itself keeps only the items list, and each
 * callback passes that list and the position through to the manager.
 */
package app.connections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.build.Marker
import app.dashboard.ChipSelectListener
import draberel.AttachToNewConnectionAdapter
import raltevex.AttachToConnectionAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ConnectionAdapter(
        onConnectionClick: ChipSelectListener,
        onNewConnectionClick: ChipSelectListener,
        buildConfigInterface: Marker
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter calls no notify method itself, so whoever assigns a new list must also tell the
     * RecyclerView that the data changed.
     */
    @JvmField var items: List<ListItem> = mutableListOf()

    val delegateAdapter: AdapterDelegatesManager<Any> =
            AdapterDelegatesManager<Any>().also {
                // Only the connection delegate receives the Marker; the new-connection delegate
                // gets just its own click listener.
                it.addDelegate(AttachToConnectionAdapter(onConnectionClick, buildConfigInterface))
                it.addDelegate(AttachToNewConnectionAdapter(onNewConnectionClick))
            }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each callback hands the manager a copy made by toList, taken at the moment of the call.
        return delegateAdapter.getItemViewType(items.toList(), position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return delegateAdapter.onBindViewHolder(items.toList(), position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapter.onCreateViewHolder(parent, viewType)
    }
}
