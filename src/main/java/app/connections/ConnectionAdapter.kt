package app.connections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.build.Marker
import app.dashboard.ChipSelectListener
import draberel.AttachToNewConnectionAdapter
import raltevex.AttachToConnectionAdapter
import w1.if__2

class ConnectionAdapter(
        onConnectionClick: ChipSelectListener,
        onNewConnectionClick: ChipSelectListener,
        buildConfigInterface: Marker
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var items: List<ListItem> = mutableListOf()

    /**
     * Both delegate adapters are registered once, at construction. View type, holder creation and
     * binding all go through this object.
     */
    val delegateAdapter: if__2<List<ListItem>> =
            if__2<List<ListItem>>().also {
                it.Code(AttachToConnectionAdapter(onConnectionClick, buildConfigInterface))
                it.Code(AttachToNewConnectionAdapter(onNewConnectionClick))
            }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // toList passes a copy, so the delegates see a fixed list during each call. Positions
        // index into items, bounded by getItemCount.
        return delegateAdapter.V(position, items.toList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return delegateAdapter.I(items.toList(), position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapter.Z(parent, viewType)
    }
}
