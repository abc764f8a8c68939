/*
 * Shows the NO_SEARCH_RESULT_ITEM row. It is a fixed layout, kept apart from NO_RESULT_ITEM so
 * that each has its own layout file, and nothing is bound at runtime.
 */
package app.addbank.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

internal class NoSearchResultDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {


    /**
     * Case-sensitive exact string match on the item type.
     */
    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "NO_SEARCH_RESULT_ITEM"
    }

    /**
     * parent gives the inflated root its layout params; attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_no_search_result_item,
            parent,
            false
        )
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
