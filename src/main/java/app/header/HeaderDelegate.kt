package app.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings2.TagProvider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.pelnenex.androlinxo.featurebase.R

/**
 * The header row (tag 2) of the connections list in the settings; a tap on it runs the listener
 * that the list's add-button row runs.
 */
class HeaderDelegate(private val clickListener: View.OnClickListener?) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = (items[position] as TagProvider).tag == 2

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.settings_connection_header_item, parent, false)
        ) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder.itemView.setOnClickListener(clickListener)
    }
}
