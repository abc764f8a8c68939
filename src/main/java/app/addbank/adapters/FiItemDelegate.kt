/*
 * Renders FI_ITEM rows with the shared institution layout. It creates a ProviderViewHolder tagged
 * FI_ITEM and binds each item through it with the injected listener.
 */
package app.addbank.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.ProviderViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

internal class FiItemDelegate(
    private val onFinancialInstitutionClick: View.OnClickListener
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {

    /**
     * Only an exact FI_ITEM match; FI_BRANCH_ITEM rows go to FiBranchItemDelegate, even though
     * both use the same layout and holder class.
     */
    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "FI_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_fi_item,
            parent,
            false
        )
        return ProviderViewHolder("FI_ITEM", view)
    }

    override fun onBindViewHolder(
        items: List<ProviderModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so any change notice rebinds the whole row from items[position].
        val provider = items[position]
        (holder as ProviderViewHolder).bindProvider(provider, onFinancialInstitutionClick)
    }
}
