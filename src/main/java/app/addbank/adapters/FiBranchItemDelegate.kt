/*
 * Renders FI_BRANCH_ITEM rows. It inflates the same layout as FiItemDelegate, builds a
 * ProviderViewHolder tagged with this type, and hands each bound item, with the injected click
 * listener, to that holder.
 */
package app.addbank.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.ProviderViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

internal class FiBranchItemDelegate(
        private val onFinancialInstitutionClick: View.OnClickListener
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {


    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "FI_BRANCH_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // parent gives the inflated root its layout params; attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_fi_item,
            parent,
            false
        )
        return ProviderViewHolder("FI_BRANCH_ITEM", view)
    }

    override fun onBindViewHolder(
        items: List<ProviderModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because this delegate's onCreateViewHolder built the holder; a holder of
        // another class would throw ClassCastException here.
        val provider = items[position]
        (holder as ProviderViewHolder).bindProvider(provider, onFinancialInstitutionClick)
    }



}
