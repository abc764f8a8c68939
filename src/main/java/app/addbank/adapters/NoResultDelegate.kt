/*
 * Shows the NO_RESULT_ITEM row as a fixed layout in a plain ItemViewHolder. Binding does nothing,
 * so all of the row's content comes from the layout file.
 */
package app.addbank.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

internal class NoResultDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {


    /**
     * Exact, case-sensitive match; NO_SEARCH_RESULT_ITEM does not match here.
     */
    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "NO_RESULT_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_no_result_item,
            parent,
            false
        )
        // This ItemViewHolder is built without the type string that the SUGGEST_BANK and
        // SEEALL_ITEM rows pass.
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<ProviderModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Static layout, nothing to bind
    }
}
