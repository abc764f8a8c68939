/*
 * Shows the SEEALL_ITEM row. It inflates the see-more layout, and on each bind it sets the text
 * from a string resource and registers the injected listener on the whole row root.
 */
package app.addbank.adapters

import views.setClickAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeeAllItemBinding
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R
import app.text.CommonUtils

internal class SeeAllItemDelegate(
        private val onFinancialInstitutionClick: View.OnClickListener
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {

    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "SEEALL_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_seemore_item,
            parent,
            false
        )
        return ItemViewHolder("SEEALL_ITEM", view)
    }

    override fun onBindViewHolder(
        items: List<ProviderModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The binding is looked up from holder.itemView on each bind rather than kept in the
        // holder, and the item itself is not read.
        val binding = SeeAllItemBinding.bind(holder.itemView)
        binding.seeMore.text = CommonUtils.getStringRes(R.string.loginprocess_addbank_seemore_message_nonumber)
        // Unlike BrileRaDelegate, this attaches to the root rather than a button, so the whole row
        // goes through setClickAction to onFinancialInstitutionClick.
        binding.root.setClickAction(onFinancialInstitutionClick)
    }
}
