/*
 * Renders the add-button row in a delegated RecyclerView list. It claims items whose TagProvider
 * tag is 1, inflates the add-button layout into an AddButtonViewHolder and, on bind, attaches the
 * listener to the holder's large button.
 */
package app.ui.addbutton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.connections.ConnectionClickListener
import app.settings2.TagProvider
import com.pelnenex.androlinxo.featurebase.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class AddButtonAdapter(listener: ConnectionClickListener?) : AdapterDelegate<List<Any>>() {
    private val clickListener: View.OnClickListener? = listener

    /**
     * Every item is cast to TagProvider, so an item of any other type throws ClassCastException
     * here.
     */
    public override fun isForViewType(items: List<Any>, position: Int) = (items[position] as TagProvider).tag == 1


    public override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val finalHolder = holder as AddButtonViewHolder
        if (clickListener != null) {
            finalHolder.largeButtonHolder.button.setOnClickListener(clickListener)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v  = LayoutInflater.from(parent.context)
                .inflate(R.layout.settings_connection_addbutton_item, parent, false)
        return AddButtonViewHolder(v)

    }
}
