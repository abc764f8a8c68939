/*
 * Supplies the row for items whose type is SUGGEST_BANK in a delegate-based provider list. It
 * picks the row by type, inflates the suggest-bank layout and, on every bind, wires the injected
 * listener to the row's button.
 */
package app.addbank.adapters

import views.setClickAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BrileRaItemBinding
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

class BrileRaDelegate(
        private val onBrileRaClick: View.OnClickListener
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {

    /**
     * Exact, case-sensitive match on the item type; any other value leaves the row to another
     * delegate.
     */
    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "SUGGEST_BANK"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_suggest_bank,
            parent,
            false
        )
        return ItemViewHolder("SUGGEST_BANK", view)
    }

    override fun onBindViewHolder(
        items: List<ProviderModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The binding is looked up again from holder.itemView on each bind. Payloads are not read,
        // so a full or partial rebind attaches the same listener.
        val binding = BrileRaItemBinding.bind(holder.itemView)
        // The listener goes on brileRaButton only, not on the row root as in the see-all row.
        binding.brileRaButton.setClickAction(onBrileRaClick)
    }



}
