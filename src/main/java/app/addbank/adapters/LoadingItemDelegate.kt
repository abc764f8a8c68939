/*
 * Shows the LOADING_ITEM row, a layout with a progress bar whose spinner is tinted on each bind
 * with the secondarySystem color.
 */
package app.addbank.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingItemBinding
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

class LoadingItemDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {
    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "LOADING_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_loading_item,
            parent,
            false
        )
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<ProviderModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {

        var binding = LoadingItemBinding.bind(holder.itemView)
        // SRC_IN keeps the drawable's shape and replaces its color. An opaque pixel takes the
        // secondarySystem color, and a transparent one stays transparent. The filter is set again
        // on every bind, including rebinds of a recycled holder.
        binding.pbLoading.indeterminateDrawable.setColorFilter(
            androidx.core.content.ContextCompat.getColor(binding.pbLoading.context, R.color.secondarySystem),
            PorterDuff.Mode.SRC_IN
        )
    }
}
