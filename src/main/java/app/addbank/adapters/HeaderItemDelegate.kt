/*
 * Shows the HEADER_ITEM row. It inflates the header layout into a HeaderViewHolder2 and fills the
 * title from a fixed string resource, so every header row shows the same text.
 */
package app.addbank.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.HeaderViewHolder2
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R
import app.text.CommonUtils

internal class HeaderItemDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ProviderModel>>() {

    override fun isForViewType(items: List<ProviderModel>, position: Int): Boolean {
        return items[position].type == "HEADER_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.loginprocess_signup_addbank_header_item,
            parent,
            false
        )
        return HeaderViewHolder2(view)
    }

    override fun onBindViewHolder(
        items: List<ProviderModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item at position is not read; only its type chose this delegate. The cast relies on
        // onCreateViewHolder above having built a HeaderViewHolder2.
        val headerViewHolder = holder as HeaderViewHolder2
        headerViewHolder.binding.title.text = CommonUtils.getStringRes(R.string.loginprocess_addbank_header_message)
    }
}
